/*
 * Loads one group's items in the background for FileSelectFragment and then reports back on the UI
 * thread. A list already held in AppData is reused instead of being loaded again. For files, the
 * UI step sums the file lengths into the fragment's sizes array, enables the group's checkbox and
 * shows the count. An empty list shows a "none" message, and the checkbox and size are left
 * unchanged. Contacts get a count and an enabled box, but no size.
 */
package app.transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import data.AppData;
import app.loader.ContactLoader;
import app.loader.FileOpener;
import bean.FileItem;

public class MediaLoadTask implements Runnable {

    public final FileSelectFragment fragment;  // 所属的 Fragment
    public final int category;  // 分类标识：0=音乐，1=图片，2=视频，3=应用，4=联系人

    // 构造函数，保存所属 Fragment 和分类标识
    public MediaLoadTask(FileSelectFragment fragment, int category) {
        this.fragment = fragment;  // 保存所属的 FileSelectFragment
        this.category = category;  // 初始化分类标识
    }

    @Override
    public void run() {
        // A fragment detached before the load starts has no context to load with, so nothing is
        // loaded.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        switch (category) {
            case 0:
                // 加载音乐文件
                if (AppData.musicSendBean == null || AppData.musicSendBean.size() <= 0) {
                    AppData.musicSendBean = FileOpener.loadMusic(activity);
                }
                // Checked again because the fragment can detach while the load runs, and
                // getActivity() would then return null.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // 检查 musicSendBean 是否为空
                            if (AppData.musicSendBean.size() == 0) {
                                fragment.binding.musicCount.setText("没有音频文件");
                            } else {
                                // Byte total of the group, for example files of 1,000 and 2,500
                                // bytes give 3,500.
                                long size = 0L;
                                for (FileItem item : AppData.musicSendBean) {
                                    size += item.file.length();  // 计算音频文件总大小
                                }
                                // Written on the UI thread, the same thread on which
                                // FileSelectFragment.onClick reads it.
                                fragment.sizes[0] = size;  // 将音频文件总大小记录
                                ((CheckBox) fragment.binding.musicCheckBox).setEnabled(true);  // 启用复选框
                                fragment.binding.musicCount.setText(AppData.musicSendBean.size() + "个音频文件");  // 显示音频文件数量
                            }
                        }
                    });
                }
                break;
            case 1:
                // 加载图片文件
                if (AppData.photoSendBean == null || AppData.photoSendBean.size() <= 0) {
                    AppData.photoSendBean = FileOpener.loadPhotos(activity);
                }
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // 检查 photoSendBean 是否为空
                            if (AppData.photoSendBean.size() == 0) {
                                ((TextView) fragment.binding.photoCount).setText("没有图片文件");
                            } else {
                                long size = 0L;
                                for (FileItem item : AppData.photoSendBean) {
                                    size += item.file.length();  // 计算图片文件总大小
                                }
                                fragment.sizes[1] = size;  // 将图片文件总大小记录
                                ((CheckBox) fragment.binding.photoCheckBox).setEnabled(true);  // 启用复选框
                                ((TextView) fragment.binding.photoCount).setText(AppData.photoSendBean.size() + "个图片文件");  // 显示图片文件数量
                            }
                        }
                    });
                }
                break;
            case 2:
                // 加载视频文件
                if (AppData.videoSendBean == null || AppData.videoSendBean.size() <= 0) {
                    AppData.videoSendBean = FileOpener.loadVideos(activity);
                }
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // 检查 videoSendBean 是否为空
                            if (AppData.videoSendBean.size() == 0) {
                                ((TextView) fragment.binding.videoCount).setText("没有视频文件");
                            } else {
                                long size = 0L;
                                for (FileItem item : AppData.videoSendBean) {
                                    size += item.file.length();  // 计算视频文件总大小
                                }
                                fragment.sizes[2] = size;  // 将视频文件总大小记录
                                ((CheckBox) fragment.binding.videoCheckBox).setEnabled(true);  // 启用复选框
                                ((TextView) fragment.binding.videoCount).setText(AppData.videoSendBean.size() + "个视频文件");  // 显示视频文件数量
                            }
                        }
                    });
                }
                break;
            case 3:
                // 加载应用文件
                if (AppData.appSendBean == null || AppData.appSendBean.size() <= 1) {
                    // The loader gets the application context, not the activity.
                    AppData.appSendBean = FileOpener.loadApps(activity.getApplicationContext());
                }
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // 检查 appSendBean 是否为空
                            if (AppData.appSendBean.size() == 0) {
                                fragment.binding.appCount.setText("未安装应用程序");
                            } else {
                                long size = 0L;
                                for (FileItem item : AppData.appSendBean) {
                                    size += item.file.length();  // 计算应用文件总大小
                                }
                                fragment.sizes[3] = size;  // 将应用文件总大小记录
                                fragment.binding.appCheckBox.setEnabled(true);  // 启用复选框
                                fragment.binding.appCount.setText(AppData.appSendBean.size() + "个应用程序");  // 显示应用文件数量
                            }
                        }
                    });
                }
                break;
            case 4:
                // 加载联系人
                if (AppData.contactSendBean == null || AppData.contactSendBean.size() <= 1) {
                    AppData.contactSendBean = ContactLoader.loadContacts(activity);
                }
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // 检查 contactSendBean 是否为空
                            if (AppData.contactSendBean.size() == 0) {
                                fragment.binding.contactCount.setText("未发现联系人");
                            } else {
                                // No entry is written to sizes[4], so selecting contacts leaves
                                // the fragment's totalSize unchanged.
                                fragment.binding.contactCount.setText(AppData.contactSendBean.size() + "个联系人");  // 显示联系人数量
                                ((CheckBox) fragment.binding.contactCheckBox).setEnabled(true);  // 启用复选框
                            }
                        }
                    });
                }
                break;
            // Category numbers outside 0–4 load nothing and post nothing.
            default:
                break;
        }
    }
}
