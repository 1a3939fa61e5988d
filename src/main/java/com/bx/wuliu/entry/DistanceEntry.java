package com.bx.wuliu.entry;

/**
 * 百度批量算路结果"result"中的一行（Gson解析）：到一个终点的距离（米）和时间（秒）。
 */
public class DistanceEntry {

    private Item distance;
    private Item duration;

    public Item getDistance() {
        return distance;
    }

    public Item getDuration() {
        return duration;
    }

    public static class Item {
        private int value;

        public int getValue() {
            return value;
        }
    }
}
