/*
 * Runs a background thread that periodically deletes discussion groups picked by a day-count
 * setting. It waits 20 seconds, then polls every second until ServerManagerBean reports the data
 * loader is up. Only then does it fetch the group biz and group logic beans from SpringContext.
 * After that it wakes every frequency milliseconds and runs a cleanup pass at most once per 24
 * hours, until stopThread sets terminated.
 */
package cn.com.midelia.im.rubbish;

import cn.com.midelia.im.cluster.ServerManagerBean;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;

import java.util.List;

public class DiscussionGroupRubbish extends Thread
{
	private boolean terminated = false;
	/**
	 * Loop sleep in milliseconds, which is how often the 24-hour check is tested, not how often
	 * groups are deleted.
	 */
	private int frequency = 2000;
	private IWytGroupsBiz wytGroupsBiz;
	private IGroupLogic groupLogic;
	public int getFrequency() {
		return frequency;
	}
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
	public void startThread(){
		start();
	}
	
	public void stopThread(){
		terminated = true;
	}
	@Override
	public void run()
	{
		try {
			sleep(20000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		while(true){
			if(ServerManagerBean.isDataLoaderStartup())			//等待Bean对象初始化
				break;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The beans are fetched only after the loader reports startup, because the loop above
		// blocks until then.
		wytGroupsBiz = SpringContext.getInstance().getBean(IWytGroupsBiz.class);
		groupLogic = SpringContext.getInstance().getBean(IGroupLogic.class);
		
		// Starting at 0 makes the first check pass as soon as the setting is positive.
		long oldTime = 0;
		while(!terminated){
			try {
				sleep(frequency);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			if(ServerManagerBean.isDataLoaderStartup()){
				// A value of 0, the default when the key is absent, disables deletion entirely.
				Integer discussionGroupRubbishDay = ConfigurationManager.getInstance().integer("DiscussionGroupRubbish", 0);
				// 24*60*60*1000 = 86,400,000 ms. With frequency 2000 the condition is tested about
				// every 2 s, but a pass runs only once that interval has elapsed since the last
				// one.
				if(discussionGroupRubbishDay>0 && System.currentTimeMillis() - oldTime > 24*60*60*1000){
					oldTime = System.currentTimeMillis();
					List<Integer> groupIdList = wytGroupsBiz.getRubbishList(discussionGroupRubbishDay);
					if(groupIdList!=null){
						for (int i = 0; i < groupIdList.size(); i++) {
							// Each id is looked up again and skipped if no longer found. Deletion
							// is issued with the group's user id as the acting user.
							WytGroups wytGroups = wytGroupsBiz.get(groupIdList.get(i));
							if(wytGroups!=null)
								groupLogic.deleteGroup(wytGroups.getWytUser().getId(), wytGroups.getId());
						}
					}
				}
			}
		}
	}
}
