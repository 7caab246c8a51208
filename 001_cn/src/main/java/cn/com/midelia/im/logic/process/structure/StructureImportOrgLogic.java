/*
 * Bulk-imports an organisation: branch maps from the request become StructureBranch objects sent
 * to the service in batches, then user maps become StructureUser objects sent the same way, so
 * branches are imported before users.
 */
package cn.com.midelia.im.logic.process.structure;

import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.client.service.structure.entity.StructureOrgImport;
import cn.com.midelia.im.client.service.structure.entity.StructureUser;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.stucture.IStructureService;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.ezmorph.bean.MorphDynaBean;

import org.springframework.stereotype.Component;

@Component
public class StructureImportOrgLogic extends BaseLogic<StructureOrgImport>{
	
	@Resource
	private IStructureService structureService;
	@Resource
	private ICorpInfoService corpInfoService;
	/**
	 * SimpleDateFormat is not thread-safe, so every call to process uses this shared instance
	 * only while holding its lock.
	 */
	private static final SimpleDateFormat SDF=new SimpleDateFormat("yyyy-MM-dd");
	@Override
	public void process(ProcessContext context, StructureOrgImport orgImport)
			throws Exception {
		//导入部门
		List<StructureBranch> branches=new ArrayList<StructureBranch>();
		// Resolved once and reused for every branch batch; user batches carry only the corp code.
		Integer corpId=corpInfoService.getIdByCode(orgImport.getCorpCode());
		List branchMorphDynaBean=orgImport.getBranchs();
		// Batches flush when i is a multiple of 50, so the first flush holds one branch; 120
		// branches go out as 1, 50, 50 and then 19.
		for(int i=0;i<branchMorphDynaBean.size();i++){
			MorphDynaBean map=(MorphDynaBean) branchMorphDynaBean.get(i);
			StructureBranch branch=new StructureBranch();
			branch.setBranchsName(map.get("branchsName").toString());
			branch.setCorpCode(orgImport.getCorpCode());
			branch.setParentCode(map.get("parentCode").toString());
			branch.setCode(map.get("code").toString());
			branches.add(branch);
			if(i%50==0){
				structureService.importBranchs(corpId, branches);
				branches.clear();
			}
		}
		
		// Sends the remainder; with no branches this call still happens, with an empty list.
		structureService.importBranchs(corpId, branches);
		
		//导入用户
		
		String defaultPwd= orgImport.getDefaultPwd();
		List<StructureUser> users=new ArrayList<StructureUser>();
		List usersMorphDynaBean=orgImport.getUsers();
		for(int i=0;i<usersMorphDynaBean.size();i++){
			MorphDynaBean map=(MorphDynaBean) usersMorphDynaBean.get(i);
			StructureUser user=new StructureUser();
			user.setAccount(map.get("account").toString());
			user.setCode(map.get("code").toString());
			user.setParentCode(map.get("parentCode").toString());
			user.setTelPhone(map.get("telPhone").toString());
			user.setMobile(map.get("mobile").toString());
			user.setEmail(map.get("email").toString());
			user.setTrueName(map.get("trueName").toString());
			user.setDuty(map.get("duty").toString());
			user.setCorpCode(orgImport.getCorpCode());
			// Every imported user gets sex "M", the import day as birthday and the request's
			// default password, since the maps supply none of these.
			user.setSex("M");
			synchronized (SDF) { user.setBirthday(SDF.format(new Date(System.currentTimeMillis()))); }
			user.setPassword(defaultPwd);
			users.add(user);
			// Users flush at multiples of 100, so 250 users go out as 1, 100, 100 and then 49 in
			// the final call.
			if(i%100==0){
				structureService.importUsers(users);
				users.clear();
			}
		}
		structureService.importUsers(users);
	}
	
}
