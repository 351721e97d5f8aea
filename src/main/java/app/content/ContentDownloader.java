/*
 * Downloads a config file and content packs into the public Downloads folder, then installs the
 * packs under games/com.mojang on external storage. Both download paths first AES-decrypt a stored
 * Base64 URL with the bytes of keyUrl, then build a request with progress and completion callbacks
 * and hand it to c.b.f.a_2.a(). Results leave only through the shared event bus: the config path
 * fills Constants and posts SplashOperations, the pack path posts ProgressUpdate, and the install
 * steps copyFileToGame and unzipWorld post DownloadCompleted or InstallError. The constructor
 * registers the object on that bus, and unregisterBus undoes it.
 */
package app.content;

import android.os.Environment;
import android.util.Base64;

import b.x.y;

import c.b.a.f_2;

import app.ui.tabs.data.ModRepository;

import com.solratia.luckyblockmcpe.Model.Bus.Events;
import com.solratia.luckyblockmcpe.Model.Bus.GlobalBus;
import com.solratia.luckyblockmcpe.Model.Constants.Constants;

import org.greenrobot.eventbus.Subscribe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ContentDownloader {
    /**
     * Its bytes in the platform default charset are the AES key for both encrypted URLs; AES
     * accepts only 16, 24 or 32 byte keys, so any change to this string must keep one of those
     * lengths.
     */
    public String keyUrl = "keyurl0000000000";

    public ContentDownloader()

    {
        GlobalBus.getSharedBus().register(this);

    }

    public void downloadConfig() {

        byte[] key = (keyUrl).getBytes();

        // the config URL is stored AES-encrypted
        byte[] decrypted;
        try {
            // Cipher.getInstance("AES") uses the provider's default mode and padding, so the
            // stored ciphertext must have been made with those same defaults.
            Cipher cipher = Cipher.getInstance("AES");
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedUrl = Base64.decode("DAMGEmLYjh9tS/gKRtZEvd1QXiXVj82ShYhscEj7AypDYRvx0hk1JyAOh6aG83vN7XxkFU/qYIz0TcDGAOQbheEALVdnAjFrxf50YabqOSE=".getBytes(), Base64.DEFAULT);
            decrypted = cipher.doFinal(encryptedUrl);
        }

        catch (Exception e)

        {
            e.printStackTrace();
            decrypted = null;
        }

        String decrUrl = new String(decrypted, Charset.forName("UTF-8"));

        // Concatenating with an empty string turns the Downloads File into its path string.
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"";

        // The request is built from the decrypted URL, that directory and the fixed file name
        // json.txt.
        c.b.a.a_2.h builder = new c.b.a.a_2.h<>(decrUrl, dirPath, "json.txt");
        builder.c_4 = "downloadTest";
        builder.a = f_2.HIGH;
        c.b.a.a_2 request = new c.b.a.a_2<>(builder);



        request.z = new c.b.e.b_2() {
            @Override
            public void a(long downloadedBytes, long totalBytes) {

                String string = downloadedBytes / totalBytes + " ";


            }
        };




        // On success, parseConfig is called anew for each field with y.h(), and the results are
        // copied into the static Constants before SplashOperations(true) is posted, so subscribers
        // to that event can read them.
        request.B = new c.b.e.a_2() {
            @Override
            public void a() {

                String s = "true "+(y.h());
                // The list is emptied first, so a config downloaded again is not listed twice.
                Constants.modsList.clear();
                Constants.modsList.addAll(ModRepository.getInstance().parseConfig(y.h()).getModsList());
                Constants.appCrossImage= ModRepository.getInstance().parseConfig(y.h()).getAppCrossImage();
                Constants.appCrossPackage= ModRepository.getInstance().parseConfig(y.h()).getAppCrossPackage();
                Constants.appNameModAd= ModRepository.getInstance().parseConfig(y.h()).getAppNameModAd();
                Constants.appPackageUrlModAd= ModRepository.getInstance().parseConfig(y.h()).getAppPackageUrlModAd();
                Constants.activeAds= ModRepository.getInstance().parseConfig(y.h()).getActiveAds();

                Events.SplashOperations splashOperations = new Events.SplashOperations(true);
                GlobalBus.getSharedBus().post(splashOperations);
                String s2 = Constants.appCrossPackage;

            }

            // On failure the error object travels in SplashOperations(false).error, so a
            // subscriber can inspect it.
            @Override
            public void a(c.b.c.a_2 anError) {
                anError.getMessage();
                Events.SplashOperations splashOperations = new Events.SplashOperations(false);
                splashOperations.error = anError;
                GlobalBus.getSharedBus().post(splashOperations);
            }
        };

        // Hands the finished request to c.b.f.a_2.a(); results come back only through the
        // callbacks set above.
        c.b.f.a_2.a().a(request);


    }


    public void unregisterBus() {
        GlobalBus.getSharedBus().unregister(this);
    }


    @Subscribe
    public void getMessage(Events.DataControllerToDestination message) {



    }


    /**
     * Copies fileName from Downloads to games/com.mojang/ + path + fileName on external storage.
     * path is joined by plain concatenation, so it must end with a slash, as behavior_packs/ and
     * resource_packs/ do; for example, a.zip with behavior_packs/ ends at
     * games/com.mojang/behavior_packs/a.zip.
     */
    public final void copyFileToGame(String fileName, String path) {

        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";

        String fullFilePath = dirPath + fileName;
        File mainDirectory = new File(fullFilePath);
        InputStream in = null;
        FileOutputStream out = null;

        try {

            in = new FileInputStream(mainDirectory);


            String dirPath2 = "" + Environment.getExternalStorageDirectory().getAbsolutePath();

            String outputAddressPath = dirPath2 + "/games/com.mojang/" + path + fileName;

            File outputDir = new File(dirPath2 + "/games/com.mojang/" + path);
            // mkdirs creates every missing parent, so the copy works even when games/com.mojang
            // does not exist yet.
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }

            out = new FileOutputStream(outputAddressPath);

            // Copies in 1 KB chunks until read returns -1 at end of file; only the bytes actually
            // read are written each time.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Each stream is set to null right after closing, which tells the finally block not to
            // close it a second time.
            in.close();
            in = null;

            // write the output file
            out.flush();
            out.close();
            out = null;


            // The success event is posted only after both streams are closed, so the installed
            // file is complete when subscribers react.
            Events.DownloadCompleted downloadCompleted = new Events.DownloadCompleted();
            GlobalBus.getSharedBus().post(downloadCompleted);


        } catch (Exception ignored) {
            System.out.println(ignored);

            // Any failure, including a missing source file, becomes InstallError instead of an
            // exception for the caller.
            Events.InstallError installError = new Events.InstallError();
            GlobalBus.getSharedBus().post(installError);


        } finally {
            // Closes whatever an exception left open; a failure while closing is only printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    System.out.println("Exception while closing input stream");
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    System.out.println("Exception while closing output stream");

                }
            }
        }


    }





    /**
     * path lists file names separated by commas, and each name gets its own request from the
     * decrypted base URL into Downloads. text picks the install step on completion: ADDON copies
     * the first file to behavior_packs/, MOD copies file 0 to behavior_packs/ and file 1 to
     * resource_packs/, and MAP unzips the first file as a world. Example: path "a,b" with MOD
     * downloads both and installs a and b into those two folders as each download completes.
     */
    public void downloadPacks(String path, final String text) {

        byte[] key = (keyUrl).getBytes();


        // split keeps order, so positions 0 and 1 decide where MOD files go; a path without commas
        // gives a single element.
        String[] fileList = path.split(",");
        for (int i = 0; i < fileList.length; i++) {

            // the pack base URL is stored AES-encrypted
            byte[] decrypted;
            try {
                Cipher cipher = Cipher.getInstance("AES");
                SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                byte[] encryptedUrl = Base64.decode("DAMGEmLYjh9tS/gKRtZEvd1QXiXVj82ShYhscEj7Aypg3YcaKo1OkHKDTf1yDCX+".getBytes(), Base64.DEFAULT);
                decrypted = cipher.doFinal(encryptedUrl);
            }

            catch (Exception e) {

                e.printStackTrace();
                decrypted = null;

            }
            // The file name is appended to the decrypted base with no separator added.
            String decrUrl = new String(decrypted, Charset.forName("UTF-8"))+fileList[i];

            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";


            c.b.a.a_2.h builder = new c.b.a.a_2.h<>(decrUrl, dirPath, fileList[i]);
            builder.c_4 = "downloadTest";
            builder.a = f_2.HIGH;
            c.b.a.a_2 request = new c.b.a.a_2<>(builder);



            request.z = new c.b.e.b_2() {
                @Override
                public void a(long downloadedBytes, long totalBytes) {

                    String string = downloadedBytes + " " + totalBytes+" ";
                    // Raw byte counts are posted, so any percentage is left to subscribers; with
                    // several files, ticks from every request share this one event type.
                    Events.ProgressUpdate progressUpdate = new Events.ProgressUpdate(downloadedBytes, totalBytes);
                    GlobalBus.getSharedBus().post(progressUpdate);
                }
            };

            // The anonymous callback can capture only an effectively final local, and i keeps
            // changing, so its current value is copied here.
            final int index = i;


            request.B = new c.b.e.a_2() {
                @Override
                public void a() {

                    if (text.equals("ADDON")) {
                        copyFileToGame(fileList[0], "behavior_packs/");
                    } else if (text.equals("MOD")) {


                        // For MOD only positions 0 and 1 have an install step; any further names
                        // are downloaded but not copied.
                        if (index == 0) {
                            copyFileToGame(fileList[0], "behavior_packs/");
                        } else if (index == 1) {

                            copyFileToGame(fileList[1], "resource_packs/");
                        }


                    } else if (text.equals("MAP")) {
                        unzipWorld(fileList[0]);

                    }

                }

                @Override
                public void a(c.b.c.a_2 anError) {
                    anError.getMessage();
                    // A failed download of any file in the list posts InstallError.
                    Events.InstallError installError = new Events.InstallError();
                    GlobalBus.getSharedBus().post(installError);
                }
            };

            // a() is static, so the null reference is never dereferenced
            c.b.f.a_2 downloadComponent = null;
            downloadComponent.a().a(request);

        }


    }


    /**
     * Extracts a zip from Downloads into games/com.mojang/minecraftWorlds/, rebuilding its folder
     * tree. Every entry path goes through entryTarget first, so an entry that would land outside
     * that folder ends the extraction with InstallError; entries already written stay in place.
     */
    public final void unzipWorld(String fileName) {

        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";

        String fullFilePath = dirPath + fileName;
        File mainDirectory = new File(fullFilePath);

        String dirPath2 = "" + Environment.getExternalStorageDirectory().getAbsolutePath();
        String outputAddressPath = dirPath2 + "/games/com.mojang/" + "minecraftWorlds/";
        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;

        try {

            FileInputStream fileInputStream = new FileInputStream(mainDirectory);
            zipInputStream = new ZipInputStream(fileInputStream);
            ZipEntry zipEntry = null;

            // getNextEntry returns null after the last entry, which ends the loop; an archive with
            // no entries still posts DownloadCompleted.
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) {
                    String entryName = zipEntry.getName();
                    File directory = entryTarget(outputAddressPath, entryName);

                    if (!directory.isDirectory())
                        directory.mkdirs();


                } else {


                    // The file's folder is made here, as archives need not hold directory entries.
                    File file = entryTarget(outputAddressPath, zipEntry.getName());
                    file.getParentFile().mkdirs();
                    fileOutputStream = new FileOutputStream(file);
                    BufferedOutputStream bufferOutputStream = new BufferedOutputStream(fileOutputStream);
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    while ((read = zipInputStream.read(buffer)) != -1) {
                        bufferOutputStream.write(buffer, 0, read);
                    }
                    // Closing the buffered stream flushes its last bytes and also closes
                    // fileOutputStream beneath it; closeEntry moves the zip stream past this
                    // entry.
                    bufferOutputStream.close();
                    zipInputStream.closeEntry();
                    fileOutputStream.close();
                    fileOutputStream = null;
                }

            }
            zipInputStream.close();
            zipInputStream = null;
            String outputPath = "Unzipping complete. path :  " + outputAddressPath;

            Events.DownloadCompleted downloadCompleted = new Events.DownloadCompleted();
            GlobalBus.getSharedBus().post(downloadCompleted);


        } catch (Exception e) {

            Events.InstallError installError = new Events.InstallError();
            GlobalBus.getSharedBus().post(installError);


        } finally {
            // Closes what an error left open; closing the zip stream closes the file it reads.
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                System.out.println("Exception while closing streams");
            }
        }


    }


    /**
     * Resolves entryName against baseDir and throws unless the canonical result is baseDir itself
     * or inside it. baseDir ends with a slash, so plain concatenation works. Example:
     * World/level.dat stays under minecraftWorlds and is returned, while ../../x resolves to a
     * folder above it and throws IOException.
     */
    private static File entryTarget(String baseDir, String entryName) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        File target = new File(baseDir + entryName);
        String targetPath = target.getCanonicalPath();
        // Equality admits the base folder itself, and the separator suffix stops a sibling such as
        // minecraftWorlds2 from passing the prefix test.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        return target;
    }


}
