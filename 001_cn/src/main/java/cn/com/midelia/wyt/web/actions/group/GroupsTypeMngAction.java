/*
 * Manages a three-level tree of group types. It supports paging, add, modify, delete, name checks,
 * child lookup by parent, cache refresh, and Excel export and import. Types are linked by
 * parentId, where 0 marks a first-level type. The import walks the sheet row by row: it creates or
 * reuses the first- and second-level types by name, then adds the third level. The export writes
 * one row per type. Both go through wytGroupsTypeBiz, and the import reuses the wytGroupsType
 * field as scratch space through getWytGroupsType.
 */
package cn.com.midelia.wyt.web.actions.group;

import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.wyt.model.config.biz.IWytDataVersionBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsTypeBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.web.actions.fileoperator.FileUploadAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytGroupsTypeJsonFactory;

import com.opensymphony.xwork2.ActionContext;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class GroupsTypeMngAction extends FileUploadAction {

    private static final long serialVersionUID = 1208638628342322601L;

    @Resource
    private IWytGroupsTypeBiz wytGroupsTypeBiz;

    /**
     * Bound from the request for the edit, paging, child-lookup and name-check actions, and
     * overwritten by getWytGroupsType during an import.
     */
    private WytGroupsType     wytGroupsType;

    private String[]          keys;

    @Resource
    IWytDataVersionBiz        wytDataVersionBiz;

    public WytGroupsType getWytGroupsType() {
        return wytGroupsType;
    }

    public void setWytGroupsType(WytGroupsType wytGroupsType) {
        this.wytGroupsType = wytGroupsType;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public String[] getKeys() {
        return keys;
    }

    /**
     * 分页返回群分类
     */
    public String getAllGroupsType() throws Exception {
        getPageResult().setCurrent(getStart());
        getPageResult().setPageSize(getLimit());
        // The bound wytGroupsType is passed as the filter; the biz fills the shared page result,
        // which is then sent as JSON.
        wytGroupsTypeBiz.listPage(wytGroupsType, getPageResult());
        return sendJson(WytGroupsTypeJsonFactory.getGroupsJsonString(getPageResult()));
    }

    /**
     * 删除群分类
     */
    public String doDel() throws Exception {
        String[] ids = getJson().split(",");
        wytGroupsTypeBiz.deleteGroupsType(ids);
        return sendSuccess();
    }

    /**
     * 增加一个群分类
     */
    public String doAdd() throws Exception {
        wytGroupsTypeBiz.addGroupsType(wytGroupsType);
        return sendSuccess();
    }

    /**
     * 修改群分类的信息
     */
    public String doModify() throws Exception {
        wytGroupsTypeBiz.modifyGroupsType(wytGroupsType);
        return sendSuccess();
    }

    /**
     * 返回父级群分类列表
     */
    public String getParentGroupsType() throws Exception {
        List<WytGroupsType> list = wytGroupsTypeBiz.getParentGroupsType();
        return sendJson(WytGroupsTypeJsonFactory.getParentGroupsTypeJson(list));
    }

    /**
     * 验证分类名称，名称不可用时返回错误
     */
    public String valiGroupsTypeName() throws Exception {
        if (!wytGroupsTypeBiz.valiTypeName(wytGroupsType)) {
            // An unavailable name is reported as error JSON with code 0 rather than a plain
            // failure.
            return sendErrorJson(0);
        }
        return sendSuccess();
    }

    /**
     * 删除父级群分类
     */
    public String doDelParent() throws Exception {
        String[] parentIds = getJson().split(",");
        wytGroupsTypeBiz.deleteParentGroupsType(parentIds);
        return sendSuccess();
    }

    /**
     * 根据父Id获得群分类对象
     */
    public String getGroupTypeByPid() throws Exception {
        // The bound type's own id serves as the parent id, so the children of that type are
        // returned.
        List<WytGroupsType> list = wytGroupsTypeBiz.getGroupTypeByPId(wytGroupsType.getId());

        return sendJson(WytGroupsTypeJsonFactory.getParentGroupsTypeJson(list));
    }

    public String refreshCache() throws Exception {

        // The version for "WytGroupsType" is raised before the cache is reloaded, and the reply
        // shows the cache info after both steps.
        wytDataVersionBiz.upgrade(WytGroupsType.class.getSimpleName());
        wytGroupsTypeBiz.loadDataToCache();

        return showCachedInfo();
    }

    public String showCachedInfo() throws Exception {
        // The cache info kept under the simple class name is serialized with json-lib's
        // JSONObject.fromObject.
        return sendSuccess(JSONObject.fromObject(
                DataInfoManager.getInstance().getDataInfo(WytGroupsType.class.getSimpleName())).toString());
    }

    /**
     * 导出groupsType表数据
     */
    public void downGroupsTypeExcel() throws Exception {
        // The workbook is written to a file named GROUPTYPE under WEB-INF/file, joined with a
        // backslash, and then streamed back from that same file.
        String path = ServletActionContext.getServletContext().getRealPath("WEB-INF/file/");

        String fileName = "GROUPTYPE";
        path += "\\" + fileName;
        WritableWorkbook wwt;
        try {
            wwt = Workbook.createWorkbook(new File(path));
            WritableSheet ws = wwt.createSheet("sheet", 0);
            List<WytGroupsType> list = wytGroupsTypeBiz.findAllGroupsType();
            // Row 0 holds the three column titles, so data starts at row 1.
            ws.addCell(new Label(0, 0,"第一分类名称"));
            ws.addCell(new Label(1,0, "第二分类名称"));
            ws.addCell(new Label(2, 0, "第三分类名称"));
            // Sheet row i holds list entry i - 1, so two types fill rows 1 and 2; column 0 gets
            // the parent's name and column 2 the type's own, so every type must have a parent
            // type.
            for (int i = 1; i <= list.size(); i++) {
                WytGroupsType wyt = list.get(i - 1);
                String firstTypeName = wyt.getParentType().getTypeName();
                String threeTypeName = wyt.getTypeName();
                ws.addCell(new Label(0, i, firstTypeName));
                ws.addCell(new Label(2, i, threeTypeName));
            }
            // write must come before close so the sheet is in the file that is streamed next.
            wwt.write();
            wwt.close();
        } catch (IOException e) {
            throw e;
        } catch (RowsExceededException e) {
            throw e;
        } catch (WriteException e) {
            throw e;
        }
        HttpServletResponse response = (HttpServletResponse) ActionContext.getContext().get(
                ServletActionContext.HTTP_RESPONSE);
        File file = new File(path);
        BufferedInputStream br = null;
        OutputStream out = null;
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            br = new BufferedInputStream(new FileInputStream(path));
            byte[] buf = new byte[1024];
            int len = 0;
            // reset clears any buffered output and headers before the Excel content type and the
            // attachment name are set.
            response.reset();
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
            out = response.getOutputStream();
            // Copied in 1024-byte chunks; errors during streaming are printed and not thrown, so
            // the caller sees no failure.
            while ((len = br.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 导入群类型的
     */
    public String uploadGroupsTypeExcel() throws Exception {
        // Only the first uploaded file and its name are used.
        File file = getUpload().get(0); // 获取文件
        String fileName = getUploadFileName().get(0); // 获取文件名称
        // The extension check is case-sensitive, e.g. "a.XLS" is rejected.
        fileName = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."), fileName.length());
        if (!fileName.equals(".xls")) {

            String message = "上传格式不对";
            return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
        }
        if (file == null) {

            String message = "找不到文件";
            return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
        }

        InputStream in = new FileInputStream(file);
        // jxl reads the workbook from the stream, and only the first sheet is checked.
        Workbook rwb = Workbook.getWorkbook(in);
        Sheet rs = rwb.getSheet(0);

        // 判断列数是不是3 说明格式对
        if (rs.getColumns() != 3) {

            String message = "数据格式不对,请下载模板";
            return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
        }
        // 判断格式是否合法
        for (int i = 1; i < rs.getRows(); i++) {
            // Row 0 is the header and is skipped; messages give i + 1 so the number matches the
            // row the user sees, e.g. i = 1 is reported as row 2.
            if (getCellContents(rs, 0, i).trim().isEmpty()) {

                // Returning ends the whole import, and rows above this one have already been
                // stored by earlier passes of the loop.
                String message = "第" + (i + 1) + "行1列不能为空";
                return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
            } else if (getCellContents(rs, 0, i).trim().length() > 30) {

                String message = "第" + (i + 1) + "行" + "1" + "不能超过30个字";
                return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
            }
            if (getCellContents(rs, 1, i).trim().isEmpty()) {

                String message = "第" + (i + 1) + "行2列不能为空";
                return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
            } else if (getCellContents(rs, 1, i).trim().length() > 30) {

                String message = "第" + (i + 1) + "行" + "2" + "超过30个字";
                return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
            }

            // Column 3 may be empty and only its length is checked, while columns 1 and 2 must
            // also be non-empty; all three are capped at 30 characters after trim.
            if (getCellContents(rs, 2, i).trim().length() > 30) {

                String message = "第" + (i + 1) + "行" + "3" + "列超过30个字";
                return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
            }
            // A first-level type has parent id 0; it is added only if the name is not taken, then
            // looked up by name to get its id. A name taken by a lower-level type fails the row.
            WytGroupsType firstType = getWytGroupsType(getCellContents(rs, 0, i).trim(), Integer.valueOf(0));
            if (wytGroupsTypeBiz.valiTypeName(firstType)) {
                wytGroupsTypeBiz.addGroupsType(firstType);
            } else if (wytGroupsTypeBiz.getGroupTypeByName(firstType.getTypeName()).getParentId().intValue() != 0) {
                String message = "第" + (i + 1) + "行" + "1" + "列名称重复";
                return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
            }
            // The id comes from a lookup by the trimmed name, which finds either the type just
            // added or the existing one being reused.
            int firstTypeID = wytGroupsTypeBiz.getGroupTypeByName(firstType.getTypeName().trim()).getId();

            // The second-level type is built under that id, e.g. a row "A, B, C" makes B a child
            // of A.
            WytGroupsType secondType = getWytGroupsType(getCellContents(rs, 1, i).trim(), Integer.valueOf(firstTypeID));
            if (secondType == null) {

                String message = "未知错误";
                return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
            }
            if (wytGroupsTypeBiz.valiTypeName(secondType)) {
                wytGroupsTypeBiz.addGroupsType(secondType);
            } else if (wytGroupsTypeBiz.getGroupTypeByName(secondType.getTypeName()).getParentId().intValue() != firstTypeID) {
                // A type name is taken once over all types, so a second-level name that lies under
                // another parent fails the row.
                String message = "第" + (i + 1) + "行" + "2" + "列名称重复";
                return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
            }
            int secondTypeID = wytGroupsTypeBiz.getGroupTypeByName(secondType.getTypeName()).getId();
            // A third-level name must be free everywhere; unlike the first two levels, an existing
            // name is never reused and always fails the row.
            WytGroupsType threeType = getWytGroupsType(getCellContents(rs, 2, i).trim(), Integer.valueOf(secondTypeID));
            if (!wytGroupsTypeBiz.valiTypeName(threeType)) {
                String message = "第" + (i + 1) + "行" + "3" + "列名称重复";
                return sendJson("{\"success\":false,\"result\": \"" + message + "\"}");
            } else {
                wytGroupsTypeBiz.addGroupsType(threeType);
            }

        }

        return sendJson("{\"success\":true}");
    }

    /**
     * 当前单元格的内容
     */
    private String getCellContents(Sheet sheet, int x, int y) {

        // jxl takes the column first and then the row, so x is the column and y the row.
        return sheet.getCell(x, y).getContents();

    }

    /**
     * 以给定名称和父Id新建群分类，并存为当前分类
     */
    private WytGroupsType getWytGroupsType(String typeName, Integer parentId) {
        // Replaces the bound wytGroupsType field, so after an import it holds the last type built.
        wytGroupsType = new WytGroupsType();
        wytGroupsType.setTypeName(typeName);
        wytGroupsType.setParentId(parentId);
        return wytGroupsType;
    }
}
