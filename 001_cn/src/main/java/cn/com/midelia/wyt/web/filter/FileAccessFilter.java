/*
 * Forwards to a default image when a requested face or head image is missing on disk. doFilter
 * tests whether the request path contains the configured face save path, then the head save path,
 * so a path matching both is handled as a face. A match whose file does not exist is forwarded to
 * a default image, and every other request continues down the chain.
 */
package cn.com.midelia.wyt.web.filter;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

public class FileAccessFilter extends HttpServlet implements Filter {

    private static final long serialVersionUID = 887731945903613415L;

    public static final String UPLOAD_FACE_CONFIG_KEY = "UploadFace";

    public static final String UPLOAD_HEAD_CONFIG_KEY = "UploadHead";

    /**
     * Looks up the save path for a config key in ConfigurationUrlManager; it is read again on each
     * request, not cached.
     */
    private String getWSC(String config) {
        return ConfigurationUrlManager.getInstance().getConfig(config).getSavePath();
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        HttpServletRequest req = (HttpServletRequest) request;
        String relativePath = req.getRequestURI().replace(req.getContextPath(), "");
        if (relativePath.indexOf(getWSC(UPLOAD_FACE_CONFIG_KEY)) != -1) {
            String absolutePath = req.getRealPath(relativePath);
            String fileName = absolutePath.substring(
                absolutePath.lastIndexOf(File.separatorChar) + 1);
            // Only the last path segment is URL-decoded as UTF-8, so a stored name "my%20face.png"
            // becomes "my face.png" before the existence check.
            fileName = URLDecoder.decode(fileName, "utf-8");
            absolutePath =
                absolutePath.substring(0, absolutePath.lastIndexOf(File.separatorChar) + 1)
                + fileName;
            File file = new File(absolutePath);
            if (!file.exists()) {
                // Forwards to the path configured under DefaultFaceImagePath, so the client
                // receives that image in place of the missing one, with no redirect.
                req.getRequestDispatcher(ConfigurationManager.getInstance().getString("DefaultFaceImagePath"))
                    .forward(request, response);
            } else {
                chain.doFilter(request, response);
            }
        } else if (relativePath.indexOf(getWSC(UPLOAD_HEAD_CONFIG_KEY)) != -1) {
            // Head paths are checked without decoding the file name.
            String absolutePath = req.getRealPath(relativePath);
            File file = new File(absolutePath);
            if (!file.exists()) {
                String defaultImgPath = "/res/heads/1.jpg";
                req.getRequestDispatcher(defaultImgPath)
                    .forward(request, response);
            } else {
                chain.doFilter(request, response);
            }
        } else {
            chain.doFilter(request, response);
        }
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }
}
