/*
 * Generic paging, varargs delete and add operations over a company entity type T with key type PK.
 */
package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;

import java.io.Serializable;

/**
 * @ClassName cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBaseBiz<br>
 */
public interface IWytCorpInfoBaseBiz<T, PK extends Serializable> {

    public void listPage(T corpInfo, PageResult pageResult);

    public void deleteCorpInfos(Class<T> clazz, PK... ids);

    public void addCorpInfo(Class<T> clazz, T corpInfo);

}
