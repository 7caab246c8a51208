/*
 * Runs the network-disk upload under the bean name j2meUploadNetworkPersonalDiskFileAction, fixing
 * typeFor to personal so blocks go into a personal directory.
 */
package cn.com.midelia.wyt.web.actions.me.upload;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("j2meUploadNetworkPersonalDiskFileAction")
public class UploadNetworkPersonalDiskFileAction extends
        UploadNetworkDiskFileAction {
    private static final long serialVersionUID = -4051472859404353524L;
       
    protected String afterBaseValid() {
        return null;
    }
    @Override
    public String execute() throws Exception {
        // This overwrites any earlier typeFor value before the shared checks in super.execute run.
        this.setTypeFor(UploadNetworkPersonalDiskFileAction.PERSONAL);
        return super.execute();
    }
}
