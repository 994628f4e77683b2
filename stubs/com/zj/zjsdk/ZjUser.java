// Stand-in for the zj ad SDK's user of an H5 game.
package com.zj.zjsdk;

public class ZjUser {
    public final String userId;
    public final String userName;
    public final String userAvatar;
    public final int userIntegral;
    public final String deviceId;
    public String ext;

    public ZjUser(String userId, String userName, String userAvatar, int userIntegral, String deviceId) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userIntegral = userIntegral;
        this.deviceId = deviceId;
    }
}
