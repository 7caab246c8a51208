/*
 * One queued item bound to the StoreWriter that persists it: SQL items are executed, others are
 * saved or updated by operate type.
 */
package cn.com.midelia.im.store;

import cn.com.midelia.im.cluster.database.BaseDataBase;
import cn.com.midelia.im.cluster.database.SqlDataBase;

import java.io.Serializable;

/**
 * @Description: write task
 */
class StoreWriterTask implements Runnable,Serializable {

	private static final long serialVersionUID = 8399720963021401258L;
	private BaseDataBase baseDataBase;
	private StoreWriter storeWriter;

	public StoreWriterTask(StoreWriter storeWriter,BaseDataBase baseDataBase){
		this.baseDataBase = baseDataBase;
		this.storeWriter = storeWriter;
	}
	
	private void persistence(BaseDataBase baseDataBase){
		// A null item is skipped.
		if(baseDataBase==null){
			return;
		}
		// An SqlDataBase payload is executed as SQL whatever its operate type.
		if(baseDataBase.getObject() instanceof SqlDataBase){
			storeWriter.executeSql((SqlDataBase)baseDataBase.getObject());
			return;
		}
		// Operate type 1 saves, 2 updates; any other value writes nothing.
		switch (baseDataBase.getOperateType().intValue()) {
	        case 1 : 
	        	storeWriter.savePo(baseDataBase.getObject()); 
	        	break;
	        case 2 : 
	        	storeWriter.updatePo(baseDataBase.getObject());
	        	break;
	        default:
		}
	}
	
	@Override
	public void run() {
		this.persistence(baseDataBase);
	}
}
