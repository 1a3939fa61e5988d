// Stand-in for the Baidu search SDK's SuggestionSearchOption: the keyword to complete and the
// city it is asked in.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * 替身的地点表只有一个城市，城市不缩小结果
     */
    public SuggestionSearchOption city(String city) {
        return this;
    }
}
