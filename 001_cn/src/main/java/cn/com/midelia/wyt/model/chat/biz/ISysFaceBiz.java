package cn.com.midelia.wyt.model.chat.biz;

import cn.com.midelia.wyt.model.po.std.WytSysFace;

import java.util.List;
import java.util.Map;

/**
 * 系统表情操作
 */
public interface ISysFaceBiz {
    /**
     * 获取SysFace列表
     * @return 中文表情列表
     */
    Map<String, WytSysFace> getCnAll();

    /**
     * 获取SysFace列表
     * @return 英文表情列表
     */
    Map<String, WytSysFace> getEnAll();

    /**
     * 获取表情列表
     * @return 表情列表
     */
    List<WytSysFace> getAllSysFace();

    /**
     * 获取表情列表
     * @return 表情列表
     */
    List<WytSysFace> getSysFaceById(int id);

    /**
     * 增加系统表情
     * @param face 表情对象 
     */
    void addSysFace(WytSysFace face);

    /**
     * 删除系统表情
     * @param enName 表情英文名称
     */
    void delSysFace(String enName);

    /**
     * 判断是否存在相同的表情中文名称
     * @param CnName 表情中文名称
     * @return 表情ID
     */
    int isSysFaceCnName(String CnName);
}
