/*
 * Stand-in for Tencent IM SDK v2's V2TIMConversation (the SDK is not served here): only the conversation types.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
}
