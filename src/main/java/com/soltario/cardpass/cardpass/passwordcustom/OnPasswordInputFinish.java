/*
 * Callback contract that is invoked once all the password digits have been entered.
 */
package com.soltario.cardpass.cardpass.passwordcustom;

/**
 * 
 * 密碼輸入完成之後
 *
 */
public interface OnPasswordInputFinish {
	void inputFinish();
}
