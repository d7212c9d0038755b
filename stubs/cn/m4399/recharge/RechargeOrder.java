/* Stand-in for 4399's single-player recharge SDK (billing, not reachable here): the order it delivers. */
package cn.m4399.recharge;

public class RechargeOrder {
}
