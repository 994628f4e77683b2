/*
 * Holds an interstitial strategy response. DataFormProtobufData copies a protobuf
 * Interstitial.Data message into a plain object, including one StrategyArrDTO per strategy entry,
 * and the getters and setters expose the copied values. toString prints every field and nests each
 * entry's own toString, so a logged response shows the whole strategy list.
 */
package com.fn.sdk.httpapi.databean.interstitial;

import com.fn.sdk.Response.interstitial.Interstitial;
import com.fn.sdk.library.o;

import java.util.ArrayList;
import java.util.List;

public class InterstitialRequestResponse extends o {
    private String dynamicKey;
    /**
     * Integer fields stay 0 until a setter assigns them, which is the value a response built by
     * hand reports when they are never set.
     */
    private int strategyIdentifier;
    private String strategyStr;
    private int parallelNumber;
    private List<StrategyArrDTO> strategyArr;

    /**
     * Builds a new response by reading every field of data. Each entry's order id is copied from
     * the top-level message rather than from the entry message, so every entry ends up with the
     * same order id as the response. All other entry fields come from the entry itself.
     */
    public static InterstitialRequestResponse DataFormProtobufData(Interstitial.Data data) {
        InterstitialRequestResponse response = new InterstitialRequestResponse();
        response.setDynamicKey(data.getDynamicKey());
        response.setParallelNumber(data.getParallelNumber());
        response.setStrategyIdentifier(data.getStrategyIdentifier());
        response.setStrategyStr(data.getStrategyStr());
        response.setOrderId(data.getOrderId());
        // An empty repeated field yields an empty list rather than null, so getStrategyArr is
        // non-null for any response built here. A response made with the default constructor keeps
        // strategyArr null until setStrategyArr is called.
        List<StrategyArrDTO> list = new ArrayList<>();
        // Entries are copied by index, so the list keeps the message's order. For a count of 3,
        // indices 0, 1 and 2 produce three DTOs in that order.
        for (int j = 0; j < data.getStrategyArrDTOCount(); j++) {
            Interstitial.StrategyArrDTO strategyArrDTO = data.getStrategyArrDTO(j);
            StrategyArrDTO dto = new StrategyArrDTO();
            dto.setAdsId(strategyArrDTO.getAdsId());
            dto.setAppId(strategyArrDTO.getAppId());
            dto.setChannelIdentifier(strategyArrDTO.getChannelIdentifier());
            dto.setIsLogo(strategyArrDTO.getIsLogo());
            dto.setIsTest(strategyArrDTO.getIsTest());
            dto.setOrderId(data.getOrderId());
            dto.setSecretKey(strategyArrDTO.getSecretKey());
            dto.setThirdAppId(strategyArrDTO.getThirdAppId());
            dto.setThirdAdsId(strategyArrDTO.getThirdAdsId());
            dto.setThirdUnitId(strategyArrDTO.getThirdUnitId());
            list.add(dto);
        }
        // The list is stored and later returned by reference, so changes made through
        // getStrategyArr alter this response.
        response.setStrategyArr(list);
        return response;
    }

    public String getDynamicKey() {
        return dynamicKey;
    }

    public int getParallelNumber() {
        return parallelNumber;
    }

    public List<StrategyArrDTO> getStrategyArr() {
        return strategyArr;
    }

    public int getStrategyIdentifier() {
        return strategyIdentifier;
    }

    public String getStrategyStr() {
        return strategyStr;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public void setParallelNumber(int parallelNumber) {
        this.parallelNumber = parallelNumber;
    }

    /**
     * Stores the given list without copying it; passing null makes getStrategyArr return null.
     */
    public void setStrategyArr(List<StrategyArrDTO> strategyArr) {
        this.strategyArr = strategyArr;
    }

    public void setStrategyIdentifier(int strategyIdentifier) {
        this.strategyIdentifier = strategyIdentifier;
    }

    public void setStrategyStr(String strategyStr) {
        this.strategyStr = strategyStr;
    }

    @Override
    public String toString() {
        // String fields are quoted, while numbers and the list are not. The list part is built
        // from each StrategyArrDTO.toString, and orderId is the value assigned through setOrderId
        // in DataFormProtobufData.
        return "InterstitialRequestResponse{" +
                "dynamicKey='" + dynamicKey + '\'' +
                ", strategyIdentifier=" + strategyIdentifier +
                ", strategyStr='" + strategyStr + '\'' +
                ", parallelNumber=" + parallelNumber +
                ", strategyArr=" + strategyArr +
                ", orderId=" + orderId +
                '}';
    }

    /**
     * Per-entry record filled by DataFormProtobufData. isTest and isLogo are ints copied as they
     * are from the message, not booleans, so callers compare them as numbers.
     */
    public static class StrategyArrDTO {
        private String appId;
        private String channelIdentifier;
        private String adsId;
        private String thirdAdsId;
        private String thirdAppId;
        private String orderId;
        private int isTest;
        private String secretKey;
        private int isLogo;
        private String thirdUnitId;

        public String getAdsId() {
            return adsId;
        }

        public String getAppId() {
            return appId;
        }

        public String getChannelIdentifier() {
            return channelIdentifier;
        }

        public int getIsLogo() {
            return isLogo;
        }

        public int getIsTest() {
            return isTest;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getThirdAdsId() {
            return thirdAdsId;
        }

        public String getThirdAppId() {
            return thirdAppId;
        }

        public String getThirdUnitId() {
            return thirdUnitId;
        }

        public void setAdsId(String adsId) {
            this.adsId = adsId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannelIdentifier(String channelIdentifier) {
            this.channelIdentifier = channelIdentifier;
        }

        public void setIsLogo(int isLogo) {
            this.isLogo = isLogo;
        }

        public void setIsTest(int isTest) {
            this.isTest = isTest;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setThirdAdsId(String thirdAdsId) {
            this.thirdAdsId = thirdAdsId;
        }

        public void setThirdAppId(String thirdAppId) {
            this.thirdAppId = thirdAppId;
        }

        public void setThirdUnitId(String thirdUnitId) {
            this.thirdUnitId = thirdUnitId;
        }

        @Override
        public String toString() {
            // Prints all ten fields in declaration order, quoting the string ones and leaving
            // isTest and isLogo unquoted.
            return "StrategyArrDTO{" +
                    "appId='" + appId + '\'' +
                    ", channelIdentifier='" + channelIdentifier + '\'' +
                    ", adsId='" + adsId + '\'' +
                    ", thirdAdsId='" + thirdAdsId + '\'' +
                    ", thirdAppId='" + thirdAppId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", isTest=" + isTest +
                    ", secretKey='" + secretKey + '\'' +
                    ", isLogo=" + isLogo +
                    ", thirdUnitId='" + thirdUnitId + '\'' +
                    '}';
        }
    }
}
