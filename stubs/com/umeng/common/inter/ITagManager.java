/*
 * Stand-in for the push SDK's tag manager interface (com.umeng.common.inter).
 */
package com.umeng.common.inter;

import com.umeng.message.tag.TagManager;

public interface ITagManager {
    void add(TagManager.TCallBack callBack, String... tags);

    class Result {
    }
}
