/*
 * A confirmation dialog whose layout and both buttons are looked up by resource name through
 * PubUtils.getIdentifier, so it needs no generated R class. The OK button runs the caller's
 * listener and then dismisses the dialog. Cancel only dismisses it.
 */
package com.jallatro.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jallatro.pay.util.PubUtils;

public class ExitDialog extends Dialog {
	Context aContext;
	View.OnClickListener okListener;

	public ExitDialog(Context context, int theme, View.OnClickListener okListener) {
		super(context, theme);
		aContext = context;
		this.okListener = okListener;
	}

	/**
	 * Returns this rather than void, so a caller can chain the title onto the constructor.
	 */
	public ExitDialog setTitle(String title) {
		super.setTitle(title);
		return this;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PubUtils.getIdentifier(aContext, "pay_choose_exitdialog", "layout"));

		findViewById(PubUtils.getIdentifier(aContext, "ok_Btn", "id")).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// The listener runs before dismiss, so it can still act on the dialog or
						// on other open dialogs; a null listener passed to the constructor throws
						// here.
						okListener.onClick(v);
						dismiss();
					}
				});
		findViewById(PubUtils.getIdentifier(aContext, "cancel_Btn", "id")).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dismiss();
					}
				});
	}
}
