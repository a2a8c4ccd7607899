package com.ixlelin.abc.widget.city;

/**
 * A country entry: nickName is the shown text ("中国 +86"), fullName its pinyin ("zhongguo +86").
 */
public class CityItem implements ContactItemInterface {

    private final String nickName;
    private final String fullName;

    public CityItem(String nickName, String fullName) {
        this.nickName = nickName;
        this.fullName = fullName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public String getItemForIndex() {
        return fullName;
    }

    @Override
    public String getDisplayInfo() {
        return nickName;
    }
}
