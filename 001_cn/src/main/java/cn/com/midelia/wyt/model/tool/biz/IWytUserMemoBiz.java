/*
 * Business contract for one memo record per user id: save text, fetch the record, or read only its
 * version.
 */
package cn.com.midelia.wyt.model.tool.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserMemo;

public interface IWytUserMemoBiz extends IBaseBiz<WytUserMemo, Integer>{
    public void saveContent(Integer userId,String data);
    public WytUserMemo getContent(Integer userId);
    public int getVersion(Integer userId);
}
