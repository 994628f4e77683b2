// Stand-in for the qq ad SDK's reward video, a type the fn reward page holds.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
