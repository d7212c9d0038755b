/*
 * A single-method callback through which a payment reports its outcome, with memo, order id and
 * pay type.
 */
package com.jallatro.pay;

public interface PayCallback {
	void payResult(int payNumber, int RESULT, String memo, String orderId, String payType);
}
