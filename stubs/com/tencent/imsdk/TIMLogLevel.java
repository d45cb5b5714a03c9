/* Stand-in for the IM SDK's log levels. */
package com.tencent.imsdk;

public enum TIMLogLevel { ERROR }
