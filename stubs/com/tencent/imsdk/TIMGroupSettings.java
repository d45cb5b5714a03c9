/* Stand-in for the IM SDK's group settings (the fields to fetch); holds nothing here. */
package com.tencent.imsdk;

public class TIMGroupSettings {
}
