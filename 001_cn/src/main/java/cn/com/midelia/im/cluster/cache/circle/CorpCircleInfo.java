/*
 * Serializable per-corp list of circle id and version pairs, together with a JSON array string of
 * those pairs kept in step with the list. addCircle inserts or updates by id, and deleteCircle
 * removes by id. Each change that edits the list rebuilds the string. The string stays null until
 * the first such change.
 */
package cn.com.midelia.im.cluster.cache.circle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorpCircleInfo implements Serializable{

    private static final long serialVersionUID = -928063215143714574L;
    
    private Integer id;
    
    private List<CircleInfoVersion> circleList = new ArrayList<CircleInfoVersion>();
    
    private String sendProtocol;
    
    public CorpCircleInfo(Integer id){
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the live list. Edits made through it do not rebuild sendProtocol.
     */
    public List<CircleInfoVersion> getCircleList() {
        return circleList;
    }

    public String getSendProtocol() {
        return sendProtocol;
    }
    
    /**
     * Rebuilds the whole array each time. For example, circles 5 at version 2 and 9 at version 1
     * give [{"id":5,"version":2},{"id":9,"version":1}]. If a put fails, the error is printed and
     * that key is left out of the object.
     */
    private void iniSendProtocol(){
        JSONArray userArray = new JSONArray();
        for(int i=0;i<circleList.size();i++){
            CircleInfoVersion circleInfoVersion = circleList.get(i);
            JSONObject json = new JSONObject();
            try {
                json.put("id", circleInfoVersion.getId());
            }catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                json.put("version", circleInfoVersion.getVersion());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userArray.put(json);
        }
        this.sendProtocol = userArray.toString();
    }
    
    /**
     * Scans linearly and compares ids with equals, so they match by value. An existing id has its
     * version overwritten, keeping at most one entry per id, and a new id is appended at the end.
     */
    public void addCircle(Integer cid,Integer version){
        for(int i=0;i<this.circleList.size();i++){
            if(this.circleList.get(i).getId().equals(cid)){
                this.circleList.get(i).setVersion(version);
                iniSendProtocol();
                return;
            }
        }
        CircleInfoVersion circleInfoVersion = new CircleInfoVersion();
        circleInfoVersion.setId(cid);
        circleInfoVersion.setVersion(version);
        this.circleList.add(circleInfoVersion);
        iniSendProtocol();
    }
    
    /**
     * Removes the first match only. When the id is absent, neither the list nor the string
     * changes.
     */
    public void deleteCircle(Integer cid){
        for(int i=0;i<this.circleList.size();i++){
            if(this.circleList.get(i).getId().equals(cid)){
                this.circleList.remove(i);
                iniSendProtocol();
                return;
            }
        }
    }
}
