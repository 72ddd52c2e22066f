/*
 * Lets a caller set a view's title text.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

/**
 * 用户设置标题接口
 */
@Deprecated
public interface ITitleView {

        void setTitle(String title);
}
