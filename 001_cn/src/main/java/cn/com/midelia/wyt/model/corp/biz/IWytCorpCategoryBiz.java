package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.wyt.model.po.std.WytCorpCategory;

import java.util.List;

/**
 * @Class cn.com.midelia.wyt.model.corp.biz.IWytCorpCategoryBiz<br>
 * @Misc 企业类别业务接口 <br>
 */
public interface IWytCorpCategoryBiz {

    /**
     * @Misc 获取所有企业类别 <br>
     * @return List<WytCorpCategory> [企业类别列表] - <br>
     */
    public List<WytCorpCategory> getAllList();

    /**
     * @Misc 添加公司类别 <br>
     * @param corpCategory void [] - <br>
     */
    public void addCorpCategory(WytCorpCategory corpCategory);

    /**
     * @Misc 删除公司类别 <br>
     * @param ids void [] - <br>
     */
    public void delCorpCategory(String[] ids);

    /**
     * @Misc 修改公司类别 <br>
     * @param corpCategory void [] - <br>
     */
    public void modifyCorpCategory(WytCorpCategory corpCategory);

    /**
     * @Misc 验证公司类别名称是否唯一 <br>
     * @param corpCategory <br>
     * @return boolean [验证结果，真表示存在，可用] - <br>
     */
    public boolean validName(WytCorpCategory corpCategory);
}
