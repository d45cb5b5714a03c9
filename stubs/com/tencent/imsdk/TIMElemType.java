/* Stand-in for the IM SDK's element types. */
package com.tencent.imsdk;

public enum TIMElemType { Text }
