package cn.m4399.recharge.utils;

/**
 * Security helper that DesCipherUtils keeps; none of its members is used yet.
 */
public class SecurityForYddm {
}
