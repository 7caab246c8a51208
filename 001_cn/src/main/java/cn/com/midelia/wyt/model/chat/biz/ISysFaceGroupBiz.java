package cn.com.midelia.wyt.model.chat.biz;

import cn.com.midelia.wyt.model.po.std.WytSysFaceGroup;

import java.util.List;

/**
 * 系统表情组操作
 */
public interface ISysFaceGroupBiz {
    /**
     * 获取表情组列表
     * @return 表情组列表
     */
    List<WytSysFaceGroup> getSysFaceGroup();

    /**
     * 获取SysFaceGroup对象
     * @param id 表情组ID
     * @return 表情组对象
     */
    WytSysFaceGroup getSysFaceGroupById(int id);

    /**
     * 增加表情组
     * @param faceGroup 表情对象
     */
    void addSysFaceGroup(WytSysFaceGroup faceGroup);

    /**
     * 删除表情组
     * @param faceGroupId 表情组ID
     */
    void delSysFaceGroup(int faceGroupId);

    /**
     * 更新表情组
     * @param faceGroup 表情对象
     */
    void updateSysFaceGroup(WytSysFaceGroup faceGroup);

    /**
     * 判断是否存在相同的表情组名称
     * @param faceName 表情组名称
     * @return 表情组ID
     */
    int isFaceGroupByName(String faceName);
}
