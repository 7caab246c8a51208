/*
 * Runs the network-disk upload under the bean name j2meUploadNetworkGroupDiskFileAction. It forces
 * typeFor to group before the shared execute, so blocks go into a group directory.
 */
package cn.com.midelia.wyt.web.actions.me.upload;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("j2meUploadNetworkGroupDiskFileAction")
public class UploadNetworkGroupDiskFileAction extends
        UploadNetworkDiskFileAction {
    private static final long serialVersionUID = 3422195026567282513L;
    protected String afterBaseValid() {
        return null;
    }
    public String execute() throws Exception {
        // GROUP is reached through the sibling subclass but is the constant declared in
        // UploadNetworkDiskFileAction.
        this.setTypeFor(UploadNetworkPersonalDiskFileAction.GROUP);
        return super.execute();
    }
}
