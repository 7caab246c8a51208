/*
 * Saves offline-file records and links each one to the users who may receive it. The group-id and
 * list forms of save build an Integer array of user ids and pass it to the varargs save, which
 * inserts the file row before any receiver row. When the copy setting is on, that save also copies
 * the file into the first receiver's personal network disk; errors in the copy are printed and do
 * not undo the rows. The remaining methods call the file DAO directly.
 */
package cn.com.midelia.wyt.model.offlinefile.biz.support;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskFileDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.offlinefile.biz.IWytUserOfflineFileBiz;
import cn.com.midelia.wyt.model.offlinefile.dao.IWytUserOfflineFileDao;
import cn.com.midelia.wyt.model.offlinefile.dao.IWytUserOfflineFileReceiverDao;
import cn.com.midelia.wyt.model.po.enumtype.UploadTerminalType;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFile;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiver;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiverId;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserOfflineFileBiz extends
		BaseBiz<WytUserOfflineFile, Long> implements IWytUserOfflineFileBiz {

	@Resource
	IWytUserBiz wytUserBiz;
	
	@Resource
	IWytGroupsUserBiz wytGroupsUserBiz;

	@Resource
	IWytUserOfflineFileDao wytUserOfflineFileDao;

	@Resource
	IWytUserOfflineFileReceiverDao wytUserOfflineFileReceiverDao;
	
	@Resource
	IWytNetworkDiskDirectoryDao wytNetworkDiskDirectoryDao;
	
	@Resource
	IWytNetworkDiskFileDao wytNetworkDiskFileDao;

	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytUserOfflineFile offlineFile, Integer... receivers) {
		// Inserted first because each receiver row below is keyed by offlineFile.getId().
		wytUserOfflineFileDao.insert(offlineFile);
		WytUserOfflineFileReceiver wuofr = null;
		boolean isExists;
		boolean isReceiverExists;
		// A receiver gets a row only if the user exists and is not yet linked to this file, and
		// other ids are skipped without error: for {3, 99} with no user 99, only user 3 is linked.
		for (Integer receiver : receivers) {
			isExists = wytUserBiz.isUserExists(receiver);
			isReceiverExists = wytUserOfflineFileReceiverDao
					.isFileReceiverExists(new WytUserOfflineFileReceiverId(
							offlineFile.getId(), receiver));
			if (isExists && !isReceiverExists) {
				wuofr = new WytUserOfflineFileReceiver(offlineFile.getId(),
						receiver);
				wytUserOfflineFileReceiverDao.insert(wuofr);
			}
		}
		
		//如果配置开启，将文件复制到第一个接收者的个人网盘
		if(ConfigurationManager.getInstance().is("COPY_OFFLINE_FILE_TO_NETWORKDISK", false)){
			try {
				//查找个人网盘中是否有"离线文件"文件夹，如果无则创建它
				WytNetworkDiskDirectoryPersonal personal = new WytNetworkDiskDirectoryPersonal();
				// The probe directory names the first receiver as its creator so that getRoot
				// finds that user's root. An empty receivers array makes receivers[0] throw here,
				// and the catches below handle it.
				personal.getCreater().setId(receivers[0]);
				/*查找是否有根目录*/
				personal = (WytNetworkDiskDirectoryPersonal) wytNetworkDiskDirectoryDao.getRoot(personal);
				// If that user has no root directory, nothing is copied.
				if(personal != null){
					Long root = personal.getId();
					String offlineDirName = "离线文件";
					/*查找是否有离线文件的目录*/
					personal = (WytNetworkDiskDirectoryPersonal) wytNetworkDiskDirectoryDao.getDirectory(root, offlineDirName);
					if(personal == null){ //如果没有离线文件目录，就创建它
						personal = (WytNetworkDiskDirectoryPersonal) wytNetworkDiskDirectoryDao.createDirectory(new WytNetworkDiskDirectoryPersonal(offlineDirName, receivers[0], root));
					}
					//到这一步，肯定有'离线文件'目录了
					File f = new File(offlineFile.getFilePath());
					FileInputStream in = new FileInputStream(f);
					WytNetworkDiskFile file = new WytNetworkDiskFile(0l, offlineFile.getFileName(),
							new WytUser(receivers[0]), (long)in.available(), 
							MD5Encrypt.encode(offlineFile.getFileName()), //file sign
							in, UploadTerminalType.getPcclient(), 
							personal);
					
					wytNetworkDiskFileDao.createFile(file);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * NOT_SUPPORTED runs these lookups outside any transaction and suspends one the caller may
	 * hold.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isFileNameExists(String fileName) {
		return wytUserOfflineFileDao.isFileNameExists(fileName);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isFileExists(Long fileId) {
		return wytUserOfflineFileDao.isFileExists(fileId);
	}

	/**
	 * Stamps the receive time and adds one to the receive count on both the file row and this
	 * receiver's row.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public void update(Long fileId, Integer receiver) {
		wytUserOfflineFileDao.update(fileId, receiver);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytUserOfflineFile offlineFile, Integer groupId) {
		List<WytGroupsUser> gUsers = wytGroupsUserBiz.getByGroupId(groupId);
		// The array keeps the order that getByGroupId returns, so the first member listed becomes
		// the copy target; members 5 and 9 give {5, 9}.
		Integer[] receivers = new Integer[gUsers.size()];
		for(int i = 0;i<receivers.length;i++){
			receivers[i] = gUsers.get(i).getId().getUserId();
		}
		save(offlineFile, receivers);
	}
	
	/**
	 * 下载到多人
	 * @param offlineFile 
	 * @param receivers 接收者的id列表
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytUserOfflineFile offlineFile, List<Integer> receivers) {
		// A null list becomes an empty array, so the file row is still inserted with no receivers.
		Integer[] receiver = new Integer[receivers!=null?receivers.size():0];
		for(int i=0;i<receiver.length;i++){
			receiver[i] = receivers.get(i);
		}
		this.save(offlineFile, receiver);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void updateMoveIndex(Long fileId, Long blockIndex) {
		wytUserOfflineFileDao.updateMoveIndex(fileId, blockIndex);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytUserOfflineFile get(Long fid) {
		return wytUserOfflineFileDao.selectPk(fid);
	}

	/**
	 * Supplies the file DAO to the inherited BaseBiz operations.
	 */
	@Override
	public IBaseDao<WytUserOfflineFile, Long> getBaseDao() {
		return wytUserOfflineFileDao;
	}
}
