package com.jallatro.pay.util;

import android.app.Activity;

import java.util.UUID;

/**
 * One shared instance, so price outlives each check; whoever sets it by hand must reset it.
 */
public class CheckPayOrderId {
	private static CheckPayOrderId instance;

	/** The limited price of the order being checked; "" when there is none. */
	public String price = "";

	public static CheckPayOrderId getInstance() {
		if (instance == null) {
			instance = new CheckPayOrderId();
		}
		return instance;
	}

	/** A random hex order id of the given length. */
	public String getUUIDOrderId(int length) {
		StringBuilder id = new StringBuilder();
		// Each UUID adds 32 hex characters. For example, length 95 takes three UUIDs (96
		// characters), cut to 95. Length 0 gives "".
		while (id.length() < length) {
			id.append(UUID.randomUUID().toString().replace("-", ""));
		}
		return id.substring(0, length);
	}

	/** Keeps the price; true when the product and order ids are given and the order id fits 95 characters. */
	public boolean getCheckResult(Activity activity, String userId, String productId,
			String payType, String price, String orderId) {
		// Stored before the check, so a failed check still replaces the price.
		this.price = price;
		// The order id may be 95 characters but not 96. Null or "" for either id fails, and the
		// short-circuit keeps orderId.length() from running on null.
		return !PubUtils.isEmpty(productId) && !PubUtils.isEmpty(orderId) && orderId.length() <= 95;
	}
}
