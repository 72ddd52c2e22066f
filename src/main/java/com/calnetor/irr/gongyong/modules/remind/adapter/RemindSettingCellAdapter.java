/*
 * Shows the editable rows of one reminder block; each row has a label, a switch, an input field,
 * an optional plus or minus sign, a unit, a hint and a divider. The adapter copies the
 * RemindSettingCellBean list and binds each bean to a view holder. Binding and user input both
 * write back into the bean. The switch enables or clears the field, and a text watcher cleans up
 * typed numbers and stores them as the bean's input text. Behaviour depends on adapter position:
 * rows 0 and 1 check the typed value against a reference taken from the bean, rows 2 and 3 show a
 * sign.
 */
package com.calnetor.irr.gongyong.modules.remind.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.remind.model.RemindSettingCellBean;
import com.calnetor.irr.gongyong.utils.KeyBoardUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class RemindSettingCellAdapter extends RecyclerView.Adapter<RemindSettingCellAdapter.RemindSettingCellViewHolder> {

    private List<RemindSettingCellBean> mDataList = new ArrayList<>();

    RemindSettingCellAdapter() {
    }

    public void setDataList(List<RemindSettingCellBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public List<RemindSettingCellBean> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public RemindSettingCellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_setting_remind_layout, parent, false);
        return new RemindSettingCellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RemindSettingCellViewHolder holder, int position) {
        // Passing the size lets the holder hide the divider under the last row.
        holder.bindData(mDataList.get(position), mDataList.size());
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class RemindSettingCellViewHolder extends RecyclerView.ViewHolder {

        //<editor-fold defaultstate="collapsed" desc="变量">
        TextView mTvItemLabel;
        EditText mEtEditText;
        TextView mTvHintText;
        TextView mTvUnitText;
        SwitchCompat mSwitchView;
        TextView mTvMathChar;
        View mDividerLine;

        private RemindSettingCellBean mSettingCellBean;

        /**
         * Reference value for rows 0 and 1, read from the bean at bind time; onAfterChanged
         * compares typed numbers against it, and other rows leave it unchanged.
         */
        private double mCurrValue = 0;
        //</editor-fold>

        RemindSettingCellViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvItemLabel = itemView.findViewById(R.id.tv_itemLabel);
            mEtEditText = itemView.findViewById(R.id.et_editText);
            mTvHintText = itemView.findViewById(R.id.tv_hintText);
            mTvUnitText = itemView.findViewById(R.id.tv_unitText);
            mSwitchView = itemView.findViewById(R.id.switchView);
            mTvMathChar = itemView.findViewById(R.id.tv_mathChar);
            mDividerLine = itemView.findViewById(R.id.dividerLine);

            // Reports the change to VdsAgent, then updates the bean and the input field.
            mSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
                onChecked(isChecked);
            });

            mEtEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onAfterChanged(s);
                }
            });
        }

        public void bindData(RemindSettingCellBean settingCellBean, int totalSize) {
            // The bean is stored before any view is set because setChecked and setText below can
            // fire the switch listener and the text watcher, and both write into mSettingCellBean.
            mSettingCellBean = settingCellBean;
            if (settingCellBean != null) {
                mTvItemLabel.setText(settingCellBean.getLabel());
                //hint和unit
                mTvUnitText.setText(settingCellBean.getUnit());
                mTvHintText.setText(settingCellBean.getHintText());
                // A row with a hint keeps the hint's space but hides it until validation shows it;
                // a row without one gives the hint no space.
                int hintVisibility = settingCellBean.isHasHint() ? View.INVISIBLE : View.GONE;
                mTvHintText.setVisibility(hintVisibility);
                VdsAgent.onSetViewVisibility(mTvHintText, hintVisibility);
                int dividerVisibility = getAdapterPosition() == totalSize - 1 ? View.GONE : View.VISIBLE;
                mDividerLine.setVisibility(dividerVisibility);//分割线
                VdsAgent.onSetViewVisibility(mDividerLine, dividerVisibility);

                // Rows 0 and 1 take free text and record their reference value before setText
                // below triggers validation; every other row takes decimal numbers.
                if (getAdapterPosition() == 0 || getAdapterPosition() == 1) {
                    mCurrValue = settingCellBean.getCurValue();
                    mEtEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mEtEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }

                // Row 2 shows a plus sign and row 3 a minus sign in front of the field; every
                // other row hides the sign and clears its text.
                if (getAdapterPosition() == 2) {
                    //+ -
                    mTvMathChar.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvMathChar, View.VISIBLE);
                    mTvMathChar.setText("+");
                } else if (getAdapterPosition() == 3) {
                    mTvMathChar.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvMathChar, View.VISIBLE);
                    mTvMathChar.setText("-");
                } else {
                    mTvMathChar.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mTvMathChar, View.GONE);
                    mTvMathChar.setText("");
                }

                // switch和输入框
                mSwitchView.setChecked(settingCellBean.isChecked());
                mEtEditText.setEnabled(settingCellBean.isChecked());

                // An unchecked row shows an empty field even when the bean still holds input text.
                String inputText = "";
                if (settingCellBean.isChecked()) {
                    inputText = settingCellBean.getInputText();
                }
                mEtEditText.setText(inputText);

                int topDpPx = ScreenUtils.dp2px(5f);
                int startDpPx = ScreenUtils.dp2px(10f);
                int matchTextStartPaddingPx = ScreenUtils.dp2px(25f);

                // While the sign is visible, the start padding grows from 10 dp to 25 dp so the
                // text does not overlap the sign.
                if (mTvMathChar.getVisibility() != View.VISIBLE) {
                    mEtEditText.setPadding(startDpPx, topDpPx, startDpPx, topDpPx);
                } else {
                    mEtEditText.setPadding(matchTextStartPaddingPx, topDpPx, startDpPx, topDpPx);
                }
                if (settingCellBean.isChecked()) {
                    mEtEditText.setSelection(mEtEditText.length());
                }
            }
        }

        /**
         * Runs from the switch listener, including when setChecked in bindData changes the state.
         * Turning the switch on focuses the field and opens the keyboard. Turning it off hides the
         * hint and empties the field; the watcher then leaves the bean's stored text alone because
         * the row is already unchecked.
         */
        void onChecked(boolean isChecked) {
            if (mSettingCellBean != null) {
                mSettingCellBean.setChecked(isChecked);
            }
            mEtEditText.setEnabled(isChecked);
            if (isChecked) {
                mEtEditText.requestFocus();
                KeyBoardUtils.openKeybord(mEtEditText, mEtEditText.getContext());
            } else {
                mTvHintText.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(mTvHintText, View.INVISIBLE);
                mEtEditText.setText("");
            }
        }

        /**
         * Cleans up the typed text, then validates and stores it. Changing the Editable or calling
         * setText runs the watcher again, so each correction is also handled by a nested call that
         * sees the corrected text.
         */
        void onAfterChanged(Editable editable) {
            String temp;
            try {
                temp = editable.toString().trim();
                if (TextUtils.isEmpty(temp)) {
                    // Empty input on an enabled row clears the bean's stored input text; a row
                    // that is switched off keeps its last value.
                    if (mSettingCellBean != null && mSettingCellBean.isChecked()) {
                        mSettingCellBean.setInputText(null);
                    }
                    return;
                }
                // 不允许0开头
                if (temp.length() > 1 && (temp.charAt(0) == '0' && temp.charAt(1) == '0'
                        || temp.charAt(0) == '0' && temp.charAt(1) != '.')) {
                    editable.replace(0, 1, "");
                }
                int posDot = temp.indexOf('.');
                // A leading dot gets a zero in front, so ".5" becomes "0.5", and the cursor moves
                // to the end.
                if (posDot == 0) {
                    temp = "0" + temp;
                    mEtEditText.setText(temp);
                    mEtEditText.setSelection(temp.length());
                }
                int lastIndex = temp.length() - 1;
                // Keeps at most two decimals: for "1.2345" the dot is at index 1 and the last
                // index is 5, so everything from index 4 on is removed, leaving "1.23".
                if (posDot > -1 && lastIndex - posDot > 2) {
                    editable.delete(temp.indexOf('.') + 3, temp.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                double number;
                // Text that is not a number, such as letters on the free-text rows, counts as 0.
                try {
                    number = Double.parseDouble(temp);
                } catch (NumberFormatException e) {
                    number = 0;
                }
                // With mCurrValue 10, typing 8 or 10 shows the hint and clears the stored text,
                // while typing 12 hides it and stores "12.0", because the value is saved through
                // String.valueOf(double).
                if (getAdapterPosition() == 0) {
                    // 第一条  需大于当前值，否则显示提示
                    int hintVisibility = number <= mCurrValue ? View.VISIBLE : View.GONE;
                    mTvHintText.setVisibility(hintVisibility);
                    VdsAgent.onSetViewVisibility(mTvHintText, hintVisibility);
                    if (number <= mCurrValue) {
                        mSettingCellBean.setInputText(null);
                        return;
                    }
                    mSettingCellBean.setInputText(String.valueOf(number));
                } else if (getAdapterPosition() == 1) {
                    // 第二条  需小于当前值，否则显示提示
                    int hintVisibility = number >= mCurrValue ? View.VISIBLE : View.GONE;
                    mTvHintText.setVisibility(hintVisibility);
                    VdsAgent.onSetViewVisibility(mTvHintText, hintVisibility);
                    // As in row 0, a value equal to the reference is rejected.
                    if (number >= mCurrValue) {
                        mSettingCellBean.setInputText(null);
                        return;
                    }
                    mSettingCellBean.setInputText(String.valueOf(number));
                } else {
                    // Rows other than 0 and 1 store any parsed value, including 0 when parsing
                    // failed.
                    mSettingCellBean.setInputText(String.valueOf(number));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
