/*
 * Supplies dashboard figures, version information and a self-update for the application. The home
 * and chart endpoints read the logged-in user and pass its user id, user type and tenant id to
 * every count query, so each figure is scoped to that user. The version checks compare the version
 * stored in row 1 of the version table with the version a remote update service reports. The
 * online update downloads the zip that service names into the working directory and unpacks it in
 * place through unzip. It then runs the SQL statements the service lists, and only after that
 * records the new version.
 */
package com.ruoyi.domain_name.controller;

import com.alibaba.fastjson2.JSON;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YVersion;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YMsgMapper;
import com.ruoyi.domain_name.mapper.YPointsOrderMapper;
import com.ruoyi.domain_name.mapper.YVersionMapper;
import com.ruoyi.domain_name.utils.AggregationRequestUtils;
import com.ruoyi.domain_name.utils.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 访问统计
 */
@RestController
@RequestMapping(value = "/domain_name/statistics")
public class YStatisticsController {

    private static final Logger log = LoggerFactory.getLogger(YStatisticsController.class);
    /**
     * These mappers are used directly, without a service layer, for the aggregate counts and the
     * version row.
     */
    @Resource
    private YPointsOrderMapper yPointsOrderMapper;
    @Resource
    private YMsgMapper yMsgMapper;
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;
    @Resource
    private YVersionMapper yVersionMapper;

    /**
     * 主配置文件
     */
    @Autowired
    private Environment env;

    /**
     * 首页统计查询
     */
    @GetMapping(value ="/homestatistics")
    public AjaxResult homeStatistics() {
        // Every query below receives the same three scope values taken from the current user.
        SysUser sysUser = SecurityUtils.getLoginUser().getUser();
        Map<String,Object> map = new HashMap<>();
        // The map keys are the names the client reads; the order count, the paid amount, the
        // message count and the user count each come from a separate query.
        map.put("order_count",yPointsOrderMapper.statisticsOrder(sysUser.getUserId(),sysUser.getUserType(),sysUser.getTenantId()));
        map.put("payment",yPointsOrderMapper.statisticsAmount(sysUser.getUserId(),sysUser.getUserType(),sysUser.getTenantId()));
        map.put("mas_count",yMsgMapper.statisticsMsg(sysUser.getUserId(),sysUser.getUserType(),sysUser.getTenantId()));
        map.put("user_count",yPointsOrderMapper.statisticsUser(sysUser.getUserId(),sysUser.getUserType(),sysUser.getTenantId()));
        return AjaxResult.success(map);
    }


    /**
     * 首页图表统计数据
     */
    @GetMapping(value ="/graphics")
    public AjaxResult graphics() {
        SysUser sysUser = SecurityUtils.getLoginUser().getUser();
        Map<String,Object> map = new HashMap<>();
        // Each month string is the query key for all three series.
        List<String> lastMonths = DateUtils.getLastMonths(6);
        List<Integer> countdns = new ArrayList<>();
        List<Integer> countorder = new ArrayList<>();
        List<Integer> countuser = new ArrayList<>();
        for (String last:lastMonths){
            // All three lists are filled in this same loop, so index i of each count list belongs
            // to month i of lastMonths. That makes three queries per month, or eighteen round
            // trips for six months.
            countdns.add(yDnsRecordMapper.getDate(last,sysUser.getUserId(),sysUser.getUserType(),sysUser.getTenantId()));
            countorder.add(yPointsOrderMapper.getDate(last,sysUser.getUserId(),sysUser.getUserType(),sysUser.getTenantId()));
            countuser.add(yPointsOrderMapper.getUserDate(last,sysUser.getUserId(),sysUser.getUserType(),sysUser.getTenantId()));
        }
        // "date" holds the month labels that the three count series line up with.
        map.put("date",lastMonths);
        map.put("countdns",countdns);
        map.put("countorder",countorder);
        map.put("countuser",countuser);
        return AjaxResult.success(map);
    }

    /**
     * 获取版本号
     */
    @GetMapping(value ="/getversion")
    public AjaxResult getVersion() {
        // The version is always read from the row with id 1, and a missing row gives a null
        // payload.
        YVersion yVersion = yVersionMapper.selectById(1);
        return AjaxResult.success(yVersion);
    }

    /**
     * 获取版本列表
     */
    @GetMapping(value ="/getonlineupdatelist")
    public AjaxResult getOnlineUpdateList() {
        String url = "https://update-server.example/api/Index/version_list?appid=YOUR_APP_ID&webkey=YOUR_WEB_KEY";
        // The remote response body is returned as a raw string, not parsed, so the client decodes
        // it.
        String s = AggregationRequestUtils.get(url);
        return AjaxResult.success(s);
    }

    /**
     * 检测更新
     */
    @GetMapping(value ="/detectionUpdate")
    public AjaxResult detectionUpdate() {
        Map<String,Object> map = new HashMap<>();
        // When there is no local version row, no remote call is made and status is false.
        YVersion yVersion = yVersionMapper.selectById(1);
        if(Objects.nonNull(yVersion)){
            String url = "https://update-server.example/api/Index/version?appid=YOUR_APP_ID&url="+env.getProperty("ruoyi.main_site")+"&authcode="+env.getProperty("ruoyi.auth_code")+"&webkey=YOUR_WEB_KEY";
            String s = AggregationRequestUtils.get(url);
            // The remote body is read as a JSON object, and a missing "version" key ends the
            // request with a ServiceException.
            Map parse = (Map) JSON.parse(s);
            if(Objects.isNull(parse.get("version"))){
                throw new ServiceException("未获取到最新版本");
            }
            // Status is true whenever the two version strings differ at all. This is an equality
            // test, not an ordering, so a remote "1.0.9" against a stored "1.1.0" also reports
            // true.
            if(!parse.get("version").toString().equals(yVersion.getVersion())){
                map.put("status",true);
            }else{
                map.put("status",false);
            }
            return AjaxResult.success(map);
        }else{
            map.put("status",false);
        }
        return AjaxResult.success(map);
    }

    /**
     * 在线更新
     */
    @PreAuthorize("@ss.hasPermi('domain_name:version:edit')")
    @GetMapping(value ="/onlineupdate")
    public AjaxResult OnlineUpdate() {
        // The process's working directory is both where the zip is saved and where its entries are
        // extracted.
        String projectPath = System.getProperty("user.dir");
        String zipPath = projectPath+"/project.zip";
        String destinationPath = projectPath;
        try {
            YVersion yVersion = yVersionMapper.selectById(1);
            if(Objects.nonNull(yVersion)){
                String url = "https://update-server.example/api/Index/version?appid=YOUR_APP_ID&url="+env.getProperty("ruoyi.main_site")+"&authcode="+env.getProperty("ruoyi.auth_code")+"&webkey=YOUR_WEB_KEY";
                String s = AggregationRequestUtils.get(url);
                Map parse = (Map) JSON.parse(s);
                if(Objects.isNull(parse.get("version"))){
                    throw new ServiceException("未获取到最新版本");
                }
                if(!parse.get("version").toString().equals(yVersion.getVersion())){
                    log.info(parse.toString());
                    // The download address comes from the "update_zip" field of the remote
                    // response.
                    URL httpUrl = new URL(parse.get("update_zip").toString());
                    HttpURLConnection urlCon = (HttpURLConnection) httpUrl.openConnection();
                    InputStream ips = urlCon.getInputStream();
                    File file = new File(zipPath);
                    FileOutputStream os = new FileOutputStream(file);
                    int len = -1;
                    // Each read fills up to 2 MiB, and only the bytes actually read are written,
                    // since the last read is usually shorter.
                    byte[] bytes = new byte[1024 * 1024 * 2];
                    while ((len = ips.read(bytes)) != -1) {
                        // This prints the number of bytes already written before the current
                        // chunk, so the first message shows 0.
                        System.out.println(" 正在下载文件： " + os.getChannel().size());
                        os.write(bytes, 0, len);
                    }
                    ips.close();
                    os.close();
                    // Extraction starts only after both streams are closed, so the zip on disk is
                    // complete.
                    unzip(zipPath, destinationPath);
                    log.info("更新成功");
                    // update_sql is a '|'-separated list: "A|B" runs statement A and then
                    // statement B through updatesql, in that order.
                    if(StringUtils.hasText(parse.get("update_sql").toString())){
                        String[] split = parse.get("update_sql").toString().split("\\|");
                        for (String sql:split){
                            yVersionMapper.updatesql(sql);
                        }
                    }
                    // The stored version changes last, so a failure in the download, extraction or
                    // SQL steps leaves the old version recorded, and detectionUpdate still reports
                    // an update.
                    yVersion.setVersion(parse.get("version").toString());
                    yVersionMapper.updateById(yVersion);
                    return AjaxResult.success("更新成功");
                }else{
                    return AjaxResult.success("系统已是最新版本");
                }
            }else{
                throw new ServiceException("未获取到系统版本");
            }
        } catch (Exception e) {
            // Any failure, including the ServiceExceptions thrown above, becomes an error response
            // carrying the exception message instead of propagating.
            e.printStackTrace();
            return AjaxResult.error("更新失败：" + e.getMessage());
        }
    }

    /**
     * Extracts each entry of the zip at zipFilePath under destinationDirectory, creating folders
     * as needed and overwriting existing files. Entries are written one at a time, so a failure
     * part way through leaves the earlier entries in place.
     */
    public static void unzip(String zipFilePath, String destinationDirectory) throws IOException {
        byte[] buffer = new byte[1024];
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath));
        ZipEntry zipEntry = zis.getNextEntry();
        // The canonical form resolves '..' segments and links, so each entry's resolved path can
        // be compared against it.
        String destinationCanonical = new File(destinationDirectory).getCanonicalPath();

        while (zipEntry != null) {
            String fileName = zipEntry.getName();
            String filePath = destinationDirectory + File.separator + fileName;
            String entryCanonical = new File(filePath).getCanonicalPath();
            // An entry must resolve to the target itself or lie beneath it. With target /app,
            // "../etc/x" resolves outside and aborts the extraction, and appending the separator
            // stops /app2/x from passing as a path inside /app.
            if (!entryCanonical.equals(destinationCanonical)
                    && !entryCanonical.startsWith(destinationCanonical + File.separator)) {
                zis.close();
                throw new IOException("压缩包条目超出目标目录: " + fileName);
            }

            if (zipEntry.isDirectory()) {
                File dir = new File(filePath);
                dir.mkdirs();
            } else {
                // A file entry may arrive without a directory entry for its parent, so the parent
                // folders are created first.
                new File(filePath).getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(filePath);

                int len;
                // Reads return data from the current entry only, and a read at the entry's end
                // returns -1, which stops the copy.
                while ((len = zis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }

                fos.close();
            }
            zipEntry = zis.getNextEntry();
        }
        zis.closeEntry();
        zis.close();
    }
}
