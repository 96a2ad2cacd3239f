/*
 * Caches device and app identifiers in MsharedPreferencesDate on a fill-once basis: saveAppInfo
 * checks each key and computes and commits a value only while the key is absent (null for strings,
 * -1 for the version code). Values come from SystemUtils, the Umeng OAID callback, the Walle
 * channel reader and the nested DeviceIdUtil, which hashes several hardware identifiers into one
 * ID. Filled keys are never overwritten, so stored values keep their first-seen content.
 */
package com.beltavex.wbhd.utils.sdkinit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.xuexiang.xaop.logger.XLogger;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class AppInfoManagerUtils {

    /**
     * Lint expects callers to guard this for API 26 and up; it can be called repeatedly, since
     * each block runs only while its key is missing.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void saveAppInfo(Context mContext) {
        // 存放OAID

        if(MsharedPreferencesDate.getInstance().getString("android_oaid", null) == null)
        {
            // The OAID arrives through a callback, so it may be written after saveAppInfo returns,
            // and a read right after this call can still see null.
            UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {

                    // A null OAID is not stored, which leaves the key absent so the next call asks
                    // again.
                    if(oaid != null)
                    {
                        MsharedPreferencesDate.getInstance().put("android_oaid", oaid).commit();
                    }
                }
            });
        }

        if( MsharedPreferencesDate.getInstance().getString("android_id",null) == null)
        {
            // Android id
            String mAndroidId = SystemUtils.getSystemAndroidId(mContext);
            // Whatever getSystemAndroidId returns is stored, including its empty-string fallback;
            // an empty string is non-null, so the key is then not refreshed.
            MsharedPreferencesDate.getInstance().put("android_id",mAndroidId).commit();
        }

        // 存放进程名
        if( MsharedPreferencesDate.getInstance().getString("android_pk",null) == null)
        {
            String mProcessName = SystemUtils.getProcessName(mContext);
            MsharedPreferencesDate.getInstance().put("android_pk",mProcessName).commit();
        }

        // 存放IMEI
        if(MsharedPreferencesDate.getInstance().getString("android_imei",null) == null)
        {
            // Without READ_PHONE_STATE getImei returns an empty string, which is stored and, being
            // non-null, stops later calls from retrying after the permission is granted.
            String mImei = SystemUtils.getImei(mContext);
            MsharedPreferencesDate.getInstance().put("android_imei",mImei).commit();
        }

        // 存储UUID
        if(MsharedPreferencesDate.getInstance().getString("android_uuid",null) == null)
        {
            String uuid = DeviceIdUtil.getDeviceId(mContext);
            MsharedPreferencesDate.getInstance().put("android_uuid",uuid).commit();
            // The ID's creation time is kept beside it as a decimal millisecond string, written in
            // the same first fill.
            MsharedPreferencesDate.getInstance().put("android_uuid_time",""+System.currentTimeMillis()).commit();
        }


        // 存储版本名称
        if( MsharedPreferencesDate.getInstance().getString("android_version",null) == null)
        {
            String mVersionName = SystemUtils.getVersionName(mContext);
            // Being write-once, this keeps the version name seen at first fill rather than the one
            // current after an upgrade.
            MsharedPreferencesDate.getInstance().put("android_version",mVersionName).commit();
        }

        // -1 is the absent marker here, the same value getVersionCode returns on failure, so a
        // failed lookup is retried on the next call.
        if( MsharedPreferencesDate.getInstance().getInt("android_version_code",-1) == -1)
        {
            int mVersionInteger = SystemUtils.getVersionCode(mContext);
            MsharedPreferencesDate.getInstance().put("android_version_code",mVersionInteger).commit();
        }

         //存放手机型号
        if(MsharedPreferencesDate.getInstance().getString("user_agent",null) == null)
        {
            String mModel = SystemUtils.getModel();
            MsharedPreferencesDate.getInstance().put("user_agent",mModel).commit();
        }

        // 存放渠道ID
        if(MsharedPreferencesDate.getInstance().getString("channel_id",null) == null)
        {
            String channel = WalleChannelReader.getChannel(mContext);
            XLogger.debug("测试一下"+channel);
            // Only a found channel is stored; a null result leaves the key absent for a retry.
            if(channel != null)
            {
                MsharedPreferencesDate.getInstance().put("channel_id",channel).commit();
            }
        }
    }

    /**
     * 唯一设备标识ID
     */
    public static class DeviceIdUtil {
        /**
         * Renders each byte as two uppercase hex digits: -1 masks to 255, giving "FF", and 10
         * gives "a", padded to "0A"; a 20-byte SHA-1 digest yields 40 characters.
         */
        private static String toHexString(byte[] bytes) {
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < bytes.length; ++i) {
                String hex = Integer.toHexString(255 & bytes[i]);
                if (hex.length() == 1) {
                    buf.append('0');
                }
                buf.append(hex);
            }
            return buf.toString().toUpperCase(Locale.CHINA);
        }

        @SuppressLint("HardwareIds")
        private static String getAndroidId(Context context) {
            String androidId;
            try {
                // Any exception falls back to an empty string, which getDeviceId then skips.
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
                androidId = "";
            }
            return androidId;
        }

        /**
         * Joins the non-empty sources as reserved|androidId|serial|buildUuid, SHA-1 hashes the
         * UTF-8 bytes and returns the hex digest; a random UUID is returned when the joined string
         * is empty or the hash is empty, as sha1 yields on failure, since empty bytes hex-encode
         * to an empty string.
         */
        public static String getDeviceId(Context context) {
            StringBuilder deviceId = new StringBuilder();
            String reservedId = getReservedId(context);
            String androidId = getAndroidId(context);
            String serial = getSerial();
            String uuidId = getBuildUuid().replace("-", "");
            if (!reservedId.isEmpty()) {
                deviceId.append(reservedId).append("|");
            }

            if (androidId != null && androidId.length() > 0) {
                deviceId.append(androidId).append("|");
            }

            if (serial != null && serial.length() > 0) {
                deviceId.append(serial).append("|");
            }

            if (uuidId != null && uuidId.length() > 0) {
                deviceId.append(uuidId);
            }
            if (deviceId.length() > 0) {
                try {
                    byte[] hash = sha1(deviceId.toString());
                    String sha1 = toHexString(hash);
                    if (sha1 != null && sha1.length() > 0) {
                        return sha1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return String.valueOf(UUID.randomUUID());
        }

        /**
         * Packs two 32-bit String hash codes into a UUID, the build-field concatenation as the
         * high half and the serial as the low half, each sign-extended to 64 bits; getDeviceId
         * strips the dashes, leaving 32 hex digits.
         */
        private static String getBuildUuid() {
            String m_szDevIDShort = "100000"
                    + Build.BOARD + Build.BRAND
                    + Build.DEVICE + Build.HARDWARE
                    + Build.ID + Build.MODEL
                    + Build.PRODUCT + Build.SERIAL;

            UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(),
                    Build.SERIAL.hashCode());
            return deviceUuid.toString();
        }

        private static byte[] sha1(String data) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                messageDigest.reset();
                messageDigest.update(data.getBytes("UTF-8"));
                return messageDigest.digest();
            } catch (Exception e) {
                return "".getBytes();
            }
        }


        private static String getSerial() {
            String serialNumber;
            try {
                // Above Android 7.0 the Build.SERIAL field is read; on 7.0 and below the hidden
                // SystemProperties.get is called reflectively for ro.serialno, with the class
                // object passed as the unused receiver of the static method; any failure yields an
                // empty string.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    serialNumber = Build.SERIAL;
                } else {
                    // Android 7.0及之前
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    serialNumber = (String) get.invoke(c, "ro.serialno");
                }
            } catch (Exception e) {
                e.printStackTrace();
                serialNumber = "";
            }

            return serialNumber;
        }

        @SuppressLint("HardwareIds")
        private static String getReservedId(Context context) {
            return "";
        }
    }
}
