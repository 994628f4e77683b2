// Stand-in for the zj ad SDK's listener of an H5 game ad.
package com.zj.zjsdk;

public interface ZjH5ContentListener {
    void onZjAdReward(ZjUser user, int integral);

    void onIntegralNotEnough(ZjUser user, int integral);

    void onIntegralExpend(ZjUser user, int integral);

    void onFinishTasks(ZjUser user, int integral);

    void onGameExit(ZjUser user);

    void onZjAdReward(String id);

    void onZjAdLoaded(String id);

    void onZjAdTradeId(String tradeId);

    void onZjAdClick();

    void onZjUserBehavior(String behavior);
}
