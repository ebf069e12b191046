/*
 * Base view contract for showing and hiding a loading state.
 */
package com.welberel.financing.global.mvp;

public interface MvpView {
	public void showLoading(String msg, int type);
	public void hideLoading(boolean hideProgressDialog);
}
