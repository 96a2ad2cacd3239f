/*
 * Supplies fixed demo lists through three static getters: five banner items, five news entries and
 * five blank news placeholders. Each call goes through the around advice of MemoryCacheAspectJ.
 * The static initializer first builds one JoinPoint.StaticPart per getter. A getter then makes a
 * JoinPoint, wraps its static build method in the matching DemoDataProvider$AjcClosure class, and
 * hands that closure to the aspect together with its own @MemoryCache annotation. The aspect
 * decides whether to proceed, and only proceeding runs the build method that creates the list.
 * Each annotation is looked up by reflection once and then kept in a static field.
 */
package com.beltavex.wbhd.utils;

import com.beltavex.wbhd.adapter.entity.NewInfo;
import com.xuexiang.xaop.annotation.MemoryCache;
import com.xuexiang.xaop.aspectj.MemoryCacheAspectJ;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 演示数据的提供者
 */
public class DemoDataProvider {

    private static Annotation bannerListAnnotation;

    private static Annotation demoNewInfosAnnotation;

    private static Annotation emptyNewInfoAnnotation;

    /**
     * Holds one static join-point description per getter; initJoinPoints fills them at class load,
     * before any getter can use them.
     */
    private static JoinPoint.StaticPart bannerListPart = null;

    private static JoinPoint.StaticPart demoNewInfosPart = null;

    private static JoinPoint.StaticPart emptyNewInfoPart = null;

    /**
     * Banner titles, paired by index with imageUrls; buildBannerList reads titles[i] for every
     * index of imageUrls, so this array must be at least as long or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String[] titles = {
            "伪装者:胡歌演绎'痞子特工'",
            "无心法师:生死离别!月牙遭虐杀",
            "花千骨:尊上沦为花千骨",
            "综艺饭:胖轩偷看夏天洗澡掀波澜",
            "碟中谍4:阿汤哥高塔命悬一线,超越不可能"};
    public static String[] imageUrls = {
            "http://photocdn.sohu.com/tvmobilemvms/20150907/144160323071011277.jpg",
            "http://photocdn.sohu.com/tvmobilemvms/20150907/144158380433341332.jpg",
            "http://photocdn.sohu.com/tvmobilemvms/20150907/144160286644953923.jpg",
            "http://photocdn.sohu.com/tvmobilemvms/20150902/144115156939164801.jpg",
            "http://photocdn.sohu.com/tvmobilemvms/20150907/144159406950245847.jpg"
    };

    static {
        // Static initializers run in textual order, so this runs once, after titles and imageUrls
        // are set, and leaves every StaticPart non-null before any getter calls Factory.makeJP.
        initJoinPoints();
    }

    // 创建 MemoryCache 切面所需的连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("DemoDataProvider.java", DemoDataProvider.class);
        // Each StaticPart describes the execution of the named getter with a java.util.List return
        // type; the method names given here must match the getters.
        bannerListPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getBannerList", "com.beltavex.wbhd.utils.DemoDataProvider", "", "", "", "java.util.List"), 60);
        demoNewInfosPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getDemoNewInfos", "com.beltavex.wbhd.utils.DemoDataProvider", "", "", "", "java.util.List"), 78);
        emptyNewInfoPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getEmptyNewInfo", "com.beltavex.wbhd.utils.DemoDataProvider", "", "", "", "java.util.List"), 128);
    }

    /**
     * 获取轮播条示例数据
     */
    @MemoryCache
    public static List<BannerItem> getBannerList() {
        try {
            // Makes a fresh JoinPoint for each call with no this or target object, because the
            // getter is static.
            JoinPoint joinPoint = Factory.makeJP(bannerListPart, null, null);
            MemoryCacheAspectJ aspect = MemoryCacheAspectJ.aspectOf();
            Object[] args = {joinPoint};
            // The closure keeps the JoinPoint in its state array; proceeding through it reaches
            // buildBannerList by way of DemoDataProvider$AjcClosure1.run.
            ProceedingJoinPoint proceedingJoinPoint = new DemoDataProvider$AjcClosure1(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = bannerListAnnotation;
            // On the first call only, the annotation is read from the method by reflection and
            // stored, so later calls skip getDeclaredMethod.
            if (annotation == null) {
                annotation = DemoDataProvider.class.getDeclaredMethod("getBannerList").getAnnotation(MemoryCache.class);
                bannerListAnnotation = annotation;
            }
            // The aspect's around advice chooses whether to proceed into buildBannerList; whatever
            // the advice returns is cast to List and returned.
            return (List) aspect.aroundJoinPoint(proceedingJoinPoint, (MemoryCache) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, including checked ones from reflection or from the advice, is
            // rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    static final List buildBannerList(JoinPoint joinPoint) {
        // Creates one BannerItem per image URL, pairing imageUrls[i] with titles[i]; with five of
        // each this gives five items in array order, in a new list each time it runs.
        List arrayList = new ArrayList();
        for (int i = 0; i < imageUrls.length; i++) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.imgUrl = imageUrls[i];
            bannerItem.title = titles[i];
            arrayList.add(bannerItem);
        }
        return arrayList;
    }

    /**
     * 获取新闻示例数据
     */
    @MemoryCache
    public static List<NewInfo> getDemoNewInfos() {
        // Follows the same steps as getBannerList, but with demoNewInfosPart,
        // DemoDataProvider$AjcClosure3 and its own stored annotation, so proceeding runs
        // buildDemoNewInfos.
        try {
            JoinPoint joinPoint = Factory.makeJP(demoNewInfosPart, null, null);
            MemoryCacheAspectJ aspect = MemoryCacheAspectJ.aspectOf();
            Object[] args = {joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DemoDataProvider$AjcClosure3(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = demoNewInfosAnnotation;
            if (annotation == null) {
                annotation = DemoDataProvider.class.getDeclaredMethod("getDemoNewInfos").getAnnotation(MemoryCache.class);
                demoNewInfosAnnotation = annotation;
            }
            return (List) aspect.aroundJoinPoint(proceedingJoinPoint, (MemoryCache) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final List buildDemoNewInfos(JoinPoint joinPoint) {
        // Returns five fixed entries in a new list; each is a NewInfo made from two strings and
        // then given a summary, a detail URL and an image URL through chained setters.
        List arrayList = new ArrayList();
        arrayList.add(new NewInfo("公众号", "X-Library系列文章视频介绍").setSummary("获取更多咨询，欢迎点击关注公众号:【我的Android开源之旅】，里面有一整套X-Library系列文章视频介绍！\n").setDetailUrl("http://mp.weixin.qq.com/mp/homepage?__biz=Mzg2NjA3NDIyMA==&hid=5&sn=bdee5aafe9cc2e0a618d055117c84139&scene=18#wechat_redirect").setImageUrl("https://p6-juejin.byteimg.com/tos-cn-i-k3u1fbpfcp/463930705a844f638433d1b26273a7cf~tplv-k3u1fbpfcp-watermark.image"));
        arrayList.add(new NewInfo("Android UI", "XUI 一个简洁而优雅的Android原生UI框架，解放你的双手").setSummary("涵盖绝大部分的UI组件：TextView、Button、EditText、ImageView、Spinner、Picker、Dialog、PopupWindow、ProgressBar、LoadingView、StateLayout、FlowLayout、Switch、Actionbar、TabBar、Banner、GuideView、BadgeView、MarqueeView、WebView、SearchView等一系列的组件和丰富多彩的样式主题。\n").setDetailUrl("https://juejin.im/post/5c3ed1dae51d4543805ea48d").setImageUrl("https://user-gold-cdn.xitu.io/2019/1/16/1685563ae5456408?imageView2/0/w/1280/h/960/format/webp/ignore-error/1"));
        arrayList.add(new NewInfo("Android", "XUpdate 一个轻量级、高可用性的Android版本更新框架").setSummary("XUpdate 一个轻量级、高可用性的Android版本更新框架。本框架借鉴了AppUpdate中的部分思想和UI界面，将版本更新中的各部分环节抽离出来，形成了如下几个部分：").setDetailUrl("https://juejin.im/post/5b480b79e51d45190905ef44").setImageUrl("https://user-gold-cdn.xitu.io/2018/7/13/16492d9b7877dc21?imageView2/0/w/1280/h/960/format/webp/ignore-error/1"));
        arrayList.add(new NewInfo("Android/HTTP", "XHttp2 一个功能强悍的网络请求库，使用RxJava2 + Retrofit2 + OKHttp进行组装").setSummary("一个功能强悍的网络请求库，使用RxJava2 + Retrofit2 + OKHttp组合进行封装。还不赶紧点击使用说明文档，体验一下吧！").setDetailUrl("https://juejin.im/post/5b6b9b49e51d4576b828978d").setImageUrl("https://user-gold-cdn.xitu.io/2018/8/9/1651c568a7e30e02?imageView2/0/w/1280/h/960/format/webp/ignore-error/1"));
        arrayList.add(new NewInfo("源码", "Android源码分析--Android系统启动").setSummary("其实Android系统的启动最主要的内容无非是init、Zygote、SystemServer这三个进程的启动，他们一起构成的铁三角是Android系统的基础。").setDetailUrl("https://juejin.im/post/5c6fc0cdf265da2dda694f05").setImageUrl("https://user-gold-cdn.xitu.io/2019/2/22/16914891cd8a950a?imageView2/0/w/1280/h/960/format/webp/ignore-error/1"));
        return arrayList;
    }

    /**
     * 获取新闻占位数据
     */
    @MemoryCache
    public static List<NewInfo> getEmptyNewInfo() {
        // Follows the same steps as getBannerList, but with emptyNewInfoPart and
        // DemoDataProvider$AjcClosure5, so proceeding runs buildEmptyNewInfo.
        try {
            JoinPoint joinPoint = Factory.makeJP(emptyNewInfoPart, null, null);
            MemoryCacheAspectJ aspect = MemoryCacheAspectJ.aspectOf();
            Object[] args = {joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DemoDataProvider$AjcClosure5(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = emptyNewInfoAnnotation;
            if (annotation == null) {
                annotation = DemoDataProvider.class.getDeclaredMethod("getEmptyNewInfo").getAnnotation(MemoryCache.class);
                emptyNewInfoAnnotation = annotation;
            }
            return (List) aspect.aroundJoinPoint(proceedingJoinPoint, (MemoryCache) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final List buildEmptyNewInfo(JoinPoint joinPoint) {
        // This debug line appears only when the advice proceeds into this method, not when the
        // getter returns without running it.
        XLogger.debug("NewsFragment333", " getEmptyNewInfo");
        List arrayList = new ArrayList();
        // Five NewInfo objects made with the no-argument constructor serve as placeholder entries.
        for (int i = 0; i < 5; i++) {
            arrayList.add(new NewInfo());
        }
        return arrayList;
    }

    // 将任意异常不经包装地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
