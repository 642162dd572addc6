/*
 * Stand-in for the push SDK's tag manager (com.umeng.message.tag): tags are kept in memory and
 * every add succeeds.
 */
package com.umeng.message.tag;

import com.umeng.common.inter.ITagManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager implements ITagManager {
    private final Set<String> tags = new HashSet<>();

    @Override
    public void add(TCallBack callBack, String... tags) {
        this.tags.addAll(Arrays.asList(tags));
        callBack.onMessage(true, new Result());
    }

    public boolean has(String tag) {
        return tags.contains(tag);
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }
}
