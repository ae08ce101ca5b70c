/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package com.dortemex.usedcar.auction.core.util;

/**
 * T代表要给老哥的数据类型
 */
public interface Callback<T> {
  void callback(T t);
}
