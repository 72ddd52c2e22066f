/*
 * Tab screen for the relation map, with tab titles from a string array. getFragment maps position
 * 0 to the ownership tab and 1 to the relationship tab, and returns null for any other position.
 * show is empty, so the view contract adds no behavior here.
 */
package com.calnetor.irr.gongyong.modules.relationmap.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTabActivity;

import java.util.Arrays;
import java.util.List;

public class RelationMapMainActivity extends BaseTabActivity implements IContract.IView{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontColor(R.color.color_B1);


        // Sets the tab indicator line margin to 3 dp.
        setTabLineMarginDp(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_relation_map_main;
    }

    @Override
    protected List<String> getInitTabTitles() {
        return  Arrays.asList(getResources().getStringArray(R.array.relation_map_tab));
    }

    @Override
    protected Fragment getFragment(int position) {
        // The tab count comes from the title array, so a title added beyond position 1 would
        // receive a null fragment.
        if(position == 0){
            return new OwnershipFragment();
        }else if(position == 1){
            return new RelationshipFragment();
        }

        return null;
    }



    @Override
    public void show() {
    }
}
