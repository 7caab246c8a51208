/*
 * Handles a TransferRegisterCode message by writing its register code to a key.cer file in the
 * class-loader root directory and then running a new LicenceLoader. IO and load exceptions are
 * printed and not rethrown, so the message handler carries on after a failed write or load.
 */
package cn.com.midelia.im.store.writer;

import cn.com.midelia.im.cluster.dto.auth.TransferRegisterCode;
import cn.com.midelia.im.store.BaseWriter;
import cn.com.midelia.im.store.loader.LicenceLoader;

import com.hazelcast.core.Message;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import org.springframework.stereotype.Component;

@Component
public class RegisterCodeWriter extends
		BaseWriter<TransferRegisterCode> {

	@Override
	protected Class<TransferRegisterCode> getClassType() {
		return TransferRegisterCode.class;
	}

	public void onMessage(
			Message<TransferRegisterCode> message) {
		TransferRegisterCode trc = (TransferRegisterCode) message.getMessageObject();
		// The file is written before the loader is created, so the load below runs after the new
		// key.cer is on disk.
		writeFile("key.cer", trc.getRegisterCode());
		try {
			new LicenceLoader().load();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeFile(String filePath, String value) {
		// The resource "/" is tried first and "." is the fallback. The file name is appended
		// straight to the URL path, so a path ending in "classes/" gives "classes/key.cer".
		URL url = LicenceLoader.class.getClassLoader().getResource("/");
		if(url==null){
			url = LicenceLoader.class.getClassLoader().getResource(".");
		}
		File file = new File(url.getPath()+filePath);
		BufferedWriter bw = null;
		try {
			// FileWriter replaces any existing file content and uses the platform default charset.
			bw = new BufferedWriter(new FileWriter(file));
			bw.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
