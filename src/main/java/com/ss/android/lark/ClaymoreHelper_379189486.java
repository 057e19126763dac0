/*
 * Builds, on every call, a lookup table from interface names to the names of the classes that
 * implement them, with every name held as a plain string. The single static method fills a new
 * HashMap block by block: each block creates a fresh HashSet, adds one or more implementation
 * class names, and stores that set under an interface name. Nothing is loaded or instantiated
 * here, so the table only pairs names; turning a name into a class or an object is left to whoever
 * reads the map. Names are in Java binary form, with `$` before a nested class, so they line up
 * with what Class.getName() reports. No state outlives a call, and no call order is needed.
 */
package com.ss.android.lark;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Keep
public class ClaymoreHelper_379189486 {

	// Maps each interface class name to the class names of its implementations.
	public static Map<String, Set<String>> getInterfaceImplsMap() {
		// The map is created fresh on each call and returned as is, so a caller may add to it or
		// remove from it without touching any other caller's copy, and every call pays again for
		// building all of the entries. HashMap keeps no order, so the order of the blocks below
		// means nothing to anyone iterating the result. The one order that matters is for a key
		// put twice, where the later put replaces the earlier set.
		Map<String, Set<String>> intefaceImplsMap = new HashMap<>();

		// One local variable is reused for every block. It only points at the set currently being
		// filled, while the map keeps its own reference to each finished set. Leaving it
		// unassigned here is legal because the first block assigns it before any use.
		Set<String> impls;

		// Each block must start with a new HashSet. If this assignment were dropped from a block,
		// its adds would go into the set already stored under the previous key, so two interfaces
		// would share one set object and the earlier key would gain names that do not belong to
		// it.
		impls = new HashSet<>();
		// Values are fully qualified class names written as strings. Nothing here checks that the
		// class exists or really implements the key's interface. A renamed or moved class
		// therefore leaves a stale entry that compiles fine and only fails when something later
		// resolves the name.
		impls.add("com.ss.android.lark.applogbridge.AppLogProxyImplToB");
		// Keys are fully qualified interface names, compared as whole strings. A lookup with any
		// other spelling, such as a simple name, finds nothing, and HashMap.get then returns null
		// rather than an empty set, so readers must handle the missing-key case themselves.
		intefaceImplsMap.put("com.ss.android.lark.applogbridgeapi.IAppLogProxy", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.applogbridge.paramsfix.CommonParamFixService");
		// The interface here and its implementation share the applogbridge.paramsfix package,
		// while IAppLogProxy just above has its key under applogbridgeapi and its implementation
		// under applogbridge. The map does not care either way, because it stores the two strings
		// and never compares their packages.
		intefaceImplsMap.put("com.ss.android.lark.applogbridge.paramsfix.ICommonParamFix", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.fcm.FCMModule");
		intefaceImplsMap.put("com.ss.android.lark.fcm_export.IFCMModule", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.forseti.ForsetiApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.api.IForsetiApi", impls);

		impls = new HashSet<>();
		// In a binary name, `$` separates a nested class from the class that encloses it, so this
		// entry names MapModuleDependencyImpl declared inside MapModuleProvider. Written with a
		// dot instead, the string would match neither what Class.getName() reports nor what
		// Class.forName expects.
		impls.add("com.ss.android.lark.location.dependency.impl.MapModuleProvider$MapModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.location.dependency.IMapModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.userconfig.AppUserConfigModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.larkconfig.userconfig.dependency.IAppUserConfigDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.appconfig.AppSettingDependencyImpl");
		// This set holds two implementations from different packages that share the simple name
		// AppSettingDependencyImpl. HashSet compares whole strings, so both entries survive; only
		// an exact duplicate string would collapse into one entry. The set keeps no order, so this
		// code does not fix which of the two a reader meets first.
		impls.add("com.ss.android.lark.integrator.im.AppSettingDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.appsetting.api.IAppSettingDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.dynamicconfig.DynamicConfigModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.dynamicconfig.dependency.IDynamicConfigModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.thirdshare.base.impl.ThirdShareBaseApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.thirdshare.base.export.api.ThirdShareBaseApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.location.dependency.impl.LocationDependencyImpl");
		// ILocationModuleDependency and ILocationModule in the next block are two unrelated keys,
		// each with its own one-element set. A lookup of one tells a reader nothing about the
		// other, and moving an implementation between them means editing both blocks.
		intefaceImplsMap.put("com.ss.android.lark.location.dependency.ILocationModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.map.LocationModule");
		intefaceImplsMap.put("com.ss.android.lark.location.service.ILocationModule", impls);

		impls = new HashSet<>();
		// The implementation is a class nested inside InitReactionComponentTask. Only the nested
		// class is named, so resolving this string yields that inner class and not the outer task
		// class.
		impls.add("com.ss.android.lark.framework.assembly.reaction.InitReactionComponentTask$ReactionComponentDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.reaction.api.IReactionComponentDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.resource.service.impl.ResourceService");
		// Keys and values are not bound to one package root: this interface sits under
		// com.suite.lark while its implementation sits under com.ss.android.lark. Because matching
		// is by string only, any pairing of packages works as long as both names are exact.
		intefaceImplsMap.put("com.suite.lark.platform.service.resourcerepository.api.IResourceService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.scs.permission.PermissionPurposeWindowImpl");
		intefaceImplsMap.put("com.ss.android.lark.permission.rxPermission.IPermissionPurposeDepend", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.resource.service.impl.ImageService");
		// ResourceService and ImageService come from one impl package and serve two interfaces
		// from one api package, yet each gets its own key and its own single-element set. A reader
		// that needs both has to look up both keys.
		intefaceImplsMap.put("com.suite.lark.platform.service.resourcerepository.api.IImageService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.guide.GuideImpl");
		intefaceImplsMap.put("com.ss.android.lark.guide_api.IGuideApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.abtest.impl.AbTestModule");
		intefaceImplsMap.put("com.ss.android.lark.abtest.api.IABTestService", impls);

		impls = new HashSet<>();
		impls.add("com.norriren.component.dybrid.h5core.core.impl.H5ServiceImpl");
		intefaceImplsMap.put("com.norriren.component.dybrid.h5api.H5Service", impls);

		impls = new HashSet<>();
		impls.add("com.norriren.component.blockit.service.BlockitApiServiceImpl");
		intefaceImplsMap.put("com.norriren.component.blockit.service.IBlockitApiService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.thirdshare.lark.ThirdShareModule");
		// Third-share interfaces appear under several separate keys in this table
		// (ThirdShareBaseApi, ThirdShareApi, ThirdShareDepApi, LarkShareContainerDepApi), each
		// with one implementation. The map holds them as independent entries and records no link
		// between them.
		intefaceImplsMap.put("com.ss.android.lark.thirdshare.lark.export.api.ThirdShareApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.picker.assembly.PickerDependency");
		intefaceImplsMap.put("com.ss.android.lark.picker.IPickerDependency", impls);

		impls = new HashSet<>();
		impls.add("com.suite.lark.platform.component.milestone.assembly.MileStoneDependency");
		intefaceImplsMap.put("com.suite.lark.platform.component.milestone.IMileStoneDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.imageqrcode.ImageQRCodeDependency");
		intefaceImplsMap.put("com.ss.android.lark.imageqrcode.IImageQRCodeDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.basemodule.BaseModuleDependencyImplProxy");
		// The key itself is a nested interface, IDependency inside BaseModuleDependency, so it is
		// written with `$` as well. A key built from Class.getName() has this form;
		// Class.getCanonicalName() would give a dotted form that matches no key here.
		intefaceImplsMap.put("com.ss.android.lark.base.BaseModuleDependency$IDependency", impls);

		impls = new HashSet<>();
		// This interface gets two implementations: a full one and one whose name marks it as doing
		// nothing. Both sit in the same unordered set, so the map alone does not say which one is
		// used, and a reader that needs exactly one has to choose by its own rule.
		impls.add("com.ss.android.lark.scs.monitor.PrivacyMonitorImpl");
		impls.add("com.ss.android.lark.scs.monitor.api.PrivacyMonitorNoop");
		intefaceImplsMap.put("com.ss.android.lark.scs.monitor.api.IPrivacyMonitorAPI", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.chat.service.impl.mediaplay.depend.VideoPlayerDependency");
		intefaceImplsMap.put("com.ss.android.lark.player.player.IPlayerDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.chat.service.impl.mediasend.depend.VideoSendDependency");
		intefaceImplsMap.put("com.ss.android.lark.videosend.bridge.IVideoSendDependency", impls);

		impls = new HashSet<>();
		// This key shares its outer type, BaseModuleDependency, with the IDependency key a few
		// blocks up, but names a different nested interface. It is therefore a separate key with
		// its own set, and its proxy class differs from the one listed for IDependency.
		impls.add("com.ss.android.lark.framework.assembly.basemodule.BaseModuleInjectorImplProxy");
		intefaceImplsMap.put("com.ss.android.lark.base.BaseModuleDependency$IBaseActivityInjector", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.featuregating.FeatureGatingModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.featuregating.dependency.IFeatureGatingModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.abtest.ABTestModuleDependenceImpl");
		// AbTestModule is registered for IABTestService, while this listener-package key maps to a
		// different class from the framework assembly package. Two interfaces in the same feature
		// area have two unrelated entries here.
		intefaceImplsMap.put("com.ss.android.lark.abtest.api.listener.AbTestModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.userprotocol.UserProtocolImpl");
		intefaceImplsMap.put("com.ss.android.lark.userprotocol.IUserProtocolApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.zaltaza.push.ZaltazaPush");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.export.push.IZaltazaPushPluginDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.flutter.plugin.FlutterPlugin");
		// FlutterPluginApi and IFlutterPlugin, a few blocks down, both sit in zaltaza.base but are
		// distinct keys with distinct single implementations: FlutterPlugin here and
		// FlutterMiraPlugin there.
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.base.FlutterPluginApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.flutter.dock.flutter.LKFlutterDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.flutter.container.api.ILKFlutterDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.enterprisenotice.assembly.EnterpriseNoticeDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.enterprisenotice.dependency.EnterpriseNoticeDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.applink.ApplinkDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.applink.AppLinkDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.flutter.plugin.mira.FlutterMiraPlugin");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.base.IFlutterPlugin", impls);

		impls = new HashSet<>();
		impls.add("com.suite.lark.platform.component.cta.assembly.CTADependency");
		intefaceImplsMap.put("com.suite.lark.platform.component.cta.dependency.ICTADependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.turtle.card.assembly.impl.TurtleCardDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.turtle.card.dependency.TurtleCardDependency", impls);

		impls = new HashSet<>();
		// Seven classes from separate feature packages register for one URL pre-intercept
		// interface. Since the value is a HashSet, a reader iterating it sees them in hash order,
		// not in the order listed here, so any precedence among these interceptors cannot come
		// from this list.
		impls.add("com.ss.android.lark.flutter.dock.web.container.FlutterWebUrlPreInterceptor");
		impls.add("com.ss.android.lark.onesideweb.impl.browser.WebAppUrlPreInterceptor");
		impls.add("com.ss.android.lark.security.app.proxy.extensions.AppProxyUrlPreIntercept");
		impls.add("com.ss.android.lark.ug.bridge.extension.OverseaUrlPreIntercept");
		impls.add("com.ss.android.lark.integrator.ccm.discover.RecommendDetailedUrlPreInterceptor");
		impls.add("com.ss.lark.android.passport.biz.jsbridge.openapi.extension.PassportUrlPreIntercept");
		impls.add("com.bytedance.ee.bear.renvilix.formoptimize.FormsUrlPreInterceptor");
		intefaceImplsMap.put("com.ss.android.lark.browser.interceptor.web.container.IWebContainerUrlPreIntercept", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.zaltaza.wrapper.ZaltazaModule");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.api.IZaltazaApi", impls);

		impls = new HashSet<>();
		impls.add("com.suite.lark.splash.SplashModule");
		intefaceImplsMap.put("com.suite.lark.splash.api.ISplashApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.setting.SettingModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.setting.dependency.ISettingModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.pin.impl.v3.binder.holderview.threadmergeforward.thread.FlagThreadMergeForwardBinder");
		impls.add("com.ss.android.lark.pin.impl.v3.binder.holderview.threadmergeforward.replyinthread.FlagReplyInThreadMergeForwardBinder");
		impls.add("com.ss.android.lark.pin.impl.v3.binder.holderview.profile.FlagProfilerBinder");
		impls.add("com.ss.android.lark.pin.impl.v3.binder.holderview.groupcard.FlagGroupCardBinder");
		impls.add("com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.pin.FlagShareCalendarEventBinder");
		impls.add("com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.pin.FlagCalendarGeneralCardBinder");
		impls.add("com.ss.android.lark.message.card.pin.FlagCardBinder");
		impls.add("com.ss.android.lark.todo.impl.features.messagecard.pin.FlagTodoBinder");
		impls.add("com.ss.android.lark.vote.message.pin.FlagVoteBinder");
		intefaceImplsMap.put("com.ss.android.lark.biz.im.api.flag.FlagMessagePinContentBinder", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.onesideweb.impl.WebAppContainerApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.onesideweb.api.IWebAppContainerApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.camera.LarkCameraModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.camera_export.ILarkCameraDependency", impls);

		// The next six blocks all take their implementations from one
		// zaltaza.wrapper.module.depimpl package but register them under keys spread over
		// zaltaza.api, zaltaza.export, zaltaza.network, zaltaza.push and zaltaza.userstrategy.
		// Each is still a separate one-element set.
		impls = new HashSet<>();
		impls.add("com.ss.android.lark.zaltaza.wrapper.module.depimpl.ZaltazaDevToolDepImpl");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.api.IZaltazaDevToolDep", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.zaltaza.wrapper.module.depimpl.ZaltazaFeatureGatingDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.export.IZaltazaFeatureGatingDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.zaltaza.wrapper.module.depimpl.ZaltazaNetworkDepImpl");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.network.dep.ZaltazaNetworkDep", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.zaltaza.wrapper.module.depimpl.ZaltazaPluginDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.export.IZaltazaPluginDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.zaltaza.wrapper.module.depimpl.ZaltazaPushDepImpl");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.push.dep.IZaltazaPushDep", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.zaltaza.wrapper.module.depimpl.ZaltazaUserStrategyDepImpl");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.userstrategy.dep.ZaltazaUserStrategyDep", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.maintab.MainTabApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.main.app.IMainTabApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.inline.ai.OblaLinApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.inline.ai.api.IOblaLinApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.ai.translate.targetLanguageOptimize.TargetLanguageOptimizer");
		intefaceImplsMap.put("com.ss.android.lark.ai.targetLanguageOptimize.ITargetLanguageOptimizer", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.ai.translate.service.impl.TranslateService");
		intefaceImplsMap.put("com.ss.android.lark.ai.translate.service.ITranslateService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.ai.translate.service.impl.TranslateAuthImpl");
		intefaceImplsMap.put("com.ss.android.lark.ai.translate.ITranslateAuth", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.money.MoneyModule");
		intefaceImplsMap.put("com.ss.android.lark.money_export.IMoneyModule", impls);

		impls = new HashSet<>();
		// InvitationModule itself is listed for InvitationApi, and a class nested inside it,
		// InvitationModule$InvitationAppLinkHandlerExtension, is listed later under the app-link
		// extension key. Outer and nested classes are different names, so each appears only where
		// it is written.
		impls.add("com.ss.android.lark.invitation.v2.InvitationModule");
		intefaceImplsMap.put("com.ss.android.lark.inv.export.api.InvitationApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.invitation.v2.InvitationServiceApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.inv.export.api.InvitationServiceApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.ai.translate.hyperTranslate.Cal2AIDependency");
		intefaceImplsMap.put("com.ss.android.lark.ai.hypertranslate.ICal2AIDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.inline.ai.ui.imageviewer.ImageViewerImpl");
		intefaceImplsMap.put("com.ss.android.lark.inline.ai.imageviewer.IImageViewer", impls);

		impls = new HashSet<>();
		impls.add("com.bytedance.ee.webapp.download.WebFileDownloaderImpl");
		intefaceImplsMap.put("com.norriren.component.webapp_api.download.IWebFileDownloader", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.chameleon.container.webcontainer.ChameleonImpl");
		intefaceImplsMap.put("com.ss.android.lark.chameleon.IChameleonApi", impls);

		impls = new HashSet<>();
		impls.add("com.norriren.component.webview.container.impl.download.WebBlobFileDownloadImpl");
		intefaceImplsMap.put("com.norriren.component.webapp_api.download.IWebBlobFileDownloader", impls);

		impls = new HashSet<>();
		// Two IWebApp implementations come from different package roots, one under
		// com.bytedance.ee.webapp and a default under the webapp_api package that also holds the
		// key's interface. As with other multi-name sets, the map itself does not choose between
		// them.
		impls.add("com.bytedance.ee.webapp.impl.WebAppImpl");
		impls.add("com.norriren.component.webapp_api.WebAppDefaultImpl");
		intefaceImplsMap.put("com.norriren.component.webapp_api.interfaces.IWebApp", impls);

		impls = new HashSet<>();
		// IOfflineExtraParserExtension gets ten names and IOfflineExtraParser in the next block
		// gets nine: ReplyInThreadOfflineExtraParserExtension has no Parser counterpart, and the
		// feed entries are named OpenAppFeed… here and OpenFeed… there. The two sets are built
		// independently, so adding a source to one does not add it to the other.
		impls.add("com.ss.android.lark.calendar.impl.wrapper.notification.CalendarOfflineExtraParserExtension");
		impls.add("com.ss.android.lark.subscription_news.pass_through.SubscriptionNewsOfflineExtraParserExtension");
		impls.add("com.ss.android.lark.notification.push_diagnose.offlinepush.pass_through.PushDiagnoseOfflineExtraParserExtension");
		impls.add("com.ss.android.lark.todo.impl.features.remind.notification.offline.pass_through.TodoOfflineExtraParserExtension");
		impls.add("com.ss.android.lark.mail.notification.offline.MailOfflineExtraParserExtension");
		impls.add("com.bytedance.ee.bear.lark.notification.docfeed.offline.DocOfflineExtraParserExtension");
		impls.add("com.ss.android.lark.feed.openfeed.notification.offline.OpenAppFeedOfflineExtraParserExtension");
		impls.add("com.ss.android.lark.notification.offlinepush.pass_through.ThreadOfflineExtraParserExtension");
		impls.add("com.ss.android.lark.notification.offlinepush.pass_through.ReplyInThreadOfflineExtraParserExtension");
		impls.add("com.ss.android.lark.notification.offlinepush.pass_through.ChatOfflineExtraParserExtension");
		intefaceImplsMap.put("com.ss.android.lark.notification.export.offline.IOfflineExtraParserExtension", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.calendar.impl.wrapper.notification.CalendarOfflineExtraParser");
		impls.add("com.ss.android.lark.subscription_news.pass_through.SubscriptionNewsOfflineExtraParser");
		impls.add("com.ss.android.lark.notification.push_diagnose.offlinepush.pass_through.PushDiagnoseOfflineExtraParser");
		impls.add("com.ss.android.lark.todo.impl.features.remind.notification.offline.pass_through.TodoOfflineExtraParser");
		impls.add("com.ss.android.lark.mail.notification.offline.MailOfflineExtraParser");
		impls.add("com.bytedance.ee.bear.lark.notification.docfeed.offline.DocOfflineExtraParser");
		impls.add("com.ss.android.lark.feed.openfeed.notification.offline.OpenFeedOfflineExtraParser");
		impls.add("com.ss.android.lark.notification.offlinepush.pass_through.ThreadOfflineExtraParser");
		impls.add("com.ss.android.lark.notification.offlinepush.pass_through.ChatOfflineExtraParser");
		intefaceImplsMap.put("com.ss.android.lark.notification.export.offline.IOfflineExtraParser", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.setting.SettingApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.setting.api.ISettingApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.appcenter.WorkplaceApiImp");
		intefaceImplsMap.put("com.ss.android.lark.appcenter.component.IWorkplaceApi", impls);

		impls = new HashSet<>();
		impls.add("com.norriren.component.openplatform.core.container.impl.BlockitDependencyImpl");
		intefaceImplsMap.put("com.norriren.component.blockit.IBlockitDependencyAPI", impls);

		impls = new HashSet<>();
		// The listed class lives in an entity package and is named as a holder rather than an
		// implementation. The map records it under ISummaryAPI all the same, because this method
		// relates a value to its key only by storing them together.
		impls.add("com.ss.android.lark.message.lynxcard.entity.SummaryHolder");
		intefaceImplsMap.put("com.ss.android.lark.chat.entity.message.content.ISummaryAPI", impls);

		impls = new HashSet<>();
		impls.add("com.norriren.component.webview.WebBrowserImpl");
		intefaceImplsMap.put("com.ss.android.lark.browser.interfaces.IWebBrowser", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.appcenter.integrate.WPComponentIntegrateImpl");
		intefaceImplsMap.put("com.ss.android.lark.appcenter.component.IWPComponentIntegrateApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.security.compliance.assembly.SecurityComplianceModuleDependencyImpl");
		// This block and the ISecurityComplianceApi and ISecurityComplianceInternalApi blocks
		// further down each pair a working implementation with a Noop or Mock class in one set.
		// All three interfaces therefore have two candidates, and the map gives no order between
		// them.
		impls.add("com.ss.android.lark.security.integrator.export.SecurityComplianceModuleDependencyNoop");
		intefaceImplsMap.put("com.ss.android.lark.security.integrator.export.ISecurityComplianceModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.imageocr.ImageOCRModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.imageocr_export.IIMageOCRDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.widget.WidgetModuleDependencyInitor");
		intefaceImplsMap.put("com.ss.android.lark.WidgetModuleDependency$IDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.richtext.RichTextModuleDependencyInitor");
		intefaceImplsMap.put("com.ss.android.lark.widget.RichTextModuleDependency$IDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.photoeditor.LarkPhotoEditorModuleDependencyInitor");
		intefaceImplsMap.put("com.ss.android.lark.photoeditor.dependency.IPhotoEditorDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.security.integrator.privacymonitor.PrivacyMonitorDependency");
		intefaceImplsMap.put("com.ss.android.lark.scs.monitor.dependency.IPrivacyMonitorDependency", impls);

		// Four keyboard plugin interfaces, each a nested IDependency inside a different module
		// class, map to four classes from one framework.assembly.keyboard_biz package. The keys
		// differ only in their outer module name, so each must be spelled in full with its `$` to
		// be found.
		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.keyboard_biz.KeyboardAtDependency");
		intefaceImplsMap.put("com.ss.android.lark.keyboard.plugin.tool.at.KeyboardAtModule$IDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.keyboard_biz.KeyboardEmojiDependency");
		intefaceImplsMap.put("com.ss.android.lark.keyboard.plugin.tool.face.KeyboardEmojiModule$IDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.keyboard_biz.KeyboardPhotoDependency");
		intefaceImplsMap.put("com.ss.android.lark.keyboard.plugin.tool.photo.KeyboardPhotoModule$IDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.keyboard_biz.KeyboardVoiceDependency");
		intefaceImplsMap.put("com.ss.android.lark.keyboard.plugin.tool.voice.KeyboardVoiceModule$IDependency", impls);

		impls = new HashSet<>();
		impls.add("com.suite.lark.platform.component.widget_biz_userstatus_assembly.UserStatusDependencyImpl");
		intefaceImplsMap.put("com.suite.lark.platform.component.widget_biz_userstatus.dependency.IUserStatusDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.diskmange.DiskManageModuleDependencyInitor");
		intefaceImplsMap.put("com.ss.android.lark.diskmanage.cipher.CipherManager$IDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.zaltaza.ZaltazaBizDepImpl");
		intefaceImplsMap.put("com.ss.android.lark.zaltaza.base.dep.ZaltazaBizDep", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.security.integrator.infra.ScsInfraDependency");
		intefaceImplsMap.put("com.ss.android.lark.security.compliance.infra.dependency.IScsInfraDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.helpdesk.HelpdeskApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.helpdesk_api.IHelpdeskApi", impls);

		// ISecurityComplianceApi gets both SecurityComplianceModule and a mock; a class nested in
		// SecurityComplianceModule is also registered later under the app-link extension key, as a
		// separate string naming a separate class.
		impls = new HashSet<>();
		impls.add("com.ss.android.lark.security.integrator.export.SecurityComplianceModule");
		impls.add("com.ss.android.lark.security.compliance.api.DefaultSecurityComplianceApiMock");
		intefaceImplsMap.put("com.ss.android.lark.security.compliance.api.ISecurityComplianceApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.helpdesk.HelpdeskModuleProvider$HelpdeskModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.helpdesk.dependency.IHelpdeskModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.security.integrator.export.SecurityComplianceInternalApiImpl");
		impls.add("com.ss.android.lark.security.compliance.api.subapimock.SecurityComplianceInternalApiMock");
		intefaceImplsMap.put("com.ss.android.lark.security.compliance.api.subapi.ISecurityComplianceInternalApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.live.LiveApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.minutes.api.IVcLiveApi", impls);

		impls = new HashSet<>();
		// The implementation is nested inside LiveDependencyInjector. The key sits in a
		// live.depend package while the matching API key, IVcLiveApi, sits under minutes.api; the
		// two are not linked in the map.
		impls.add("com.ss.android.lark.integrator.live.LiveDependencyInjector$VcLiveDependImpl");
		intefaceImplsMap.put("com.ss.android.lark.live.depend.IVcLiveDepend", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.minutes.MinutesApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.minutes.api.IMinutesApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.search.widget.assembly.SearchWidgetModuleDependencyInitor");
		intefaceImplsMap.put("com.ss.android.lark.search.widget.dependency.SearchWidgetModuleDependency$ISearchWidgetModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.searchcommon.assembly.SearchCommonModuleDependencyInitor");
		intefaceImplsMap.put("com.ss.android.lark.searchcommon.SearchCommonModuleDependency$ISearchCommonModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.minutes.MinutesDependencyInjector$MmDependImpl");
		intefaceImplsMap.put("com.ss.android.lark.mm.depend.IMmDepend", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.minutes.MinutesMeetingApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.minutes.api.IMinutesMeetingApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.forwardnewassembly.ForwardNewDependency");
		// The forward v3 and v2 dependency interfaces are separate keys with separate
		// implementations. Later forward blocks, such as the lifecycle plugin and the convert
		// handlers, also register under their own keys, so each version is looked up on its own.
		intefaceImplsMap.put("com.ss.android.lark.forwardv3.dependency.IForwardNewDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.forwardv2_assemble.ForwardDependencyImplV2");
		intefaceImplsMap.put("com.ss.android.lark.forwardv2.dependency.IForwardModuleDependencyV2", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.emoji.EmojiModuleDependencyInitor");
		intefaceImplsMap.put("com.ss.android.lark.widget.EmojiModuleDependency$IDependency", impls);

		impls = new HashSet<>();
		// Both sides of this entry are nested names: the key is IEmojiDependency inside
		// LarkEmojiModuleDependency and the value is LarkEmojiModuleDependencyImpl inside
		// UpdateEmojisTask. Both need their `$` exactly as written for a lookup or class
		// resolution to match.
		impls.add("com.ss.android.lark.framework.assembly.emoji.UpdateEmojisTask$LarkEmojiModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.newemoji.api.LarkEmojiModuleDependency$IEmojiDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.photopicker.PhotoPickerModuleDependencyImplProxy");
		intefaceImplsMap.put("com.ss.android.lark.widget.photopicker.PhotoPickerModuleDependency$IDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.openplatform.dependency.OpenPlatformLiveCheckDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.openplatform.openapi.api.dependency.IOpenPlatformLiveCheckDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.imageloader.ImageLoaderDependency");
		intefaceImplsMap.put("com.ss.android.lark.image.ImageLoader$IDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.imageloader.LarkGlideDependency");
		// This key lies outside the app's own package roots, under com.bumptech.glide. Keys are
		// arbitrary strings, so the map accepts any interface name; the three image-loader
		// dependency classes in this and the neighbouring blocks share one implementation package.
		intefaceImplsMap.put("com.bumptech.glide.IGlideDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.imageloader.LarkImageDependency");
		intefaceImplsMap.put("com.ss.android.lark.image.ILarkImageDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.biz_variant.BDTuringServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IBDTuringService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.infra.serviceimpl.UserListServiceWrapper");
		intefaceImplsMap.put("com.ss.android.lark.passport_user.api.IUserListService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.biz_variant.GoogleLoginImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IGoogleLoginService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.biz_variant.OneKeyLoginService");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IOneKeyLoginService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.infra.serviceimpl.ListenerManagerServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.IListenerManagerService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.env.service.impl.InternalEnvServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.IInternalEnvService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.env.service.EnvServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.env.IEnvService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.mail.impl.Host$HostImpl");
		intefaceImplsMap.put("com.ss.android.lark.mail.impl.IHostDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.KaServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.IKaService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.compat.tenant.TenantManageServiceCompat");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.ITenantManageServiceCompat", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.gadget.engine.worker.falcon.runtime.LoaderReportServiceImpl");
		intefaceImplsMap.put("com.bytedance.ee.falcon.loader.ILoaderReportService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.gadget.engine.worker.falcon.snapshot.SnapshotCleanTask");
		intefaceImplsMap.put("com.ss.android.lark.openplatform.common.file.task.IOPAppCleanTask", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.calendar.impl.features.local.CalendarWidgetImpl");
		intefaceImplsMap.put("com.ss.android.lark.calendar_api.CalendarWidgetApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.container.OriginTaskMonitorImpl");
		intefaceImplsMap.put("com.ss.android.lark.passportc.task.monitor.IOriginTaskMonitor", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.subscription_news_assembly.SubscriptionNewDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.subscription_news.dependency.ISubscriptionNewsDependency", impls);

		// There are two ILoaderReportService keys, one under a falcon package and one under a
		// vmsdk package, and two LoaderReportServiceImpl classes under matching runtime packages.
		// The full names differ, so they are two separate entries and neither replaces the other
		// in the map.
		impls = new HashSet<>();
		impls.add("com.ss.android.lark.gadget.engine.worker.vmsdk.runtime.LoaderReportServiceImpl");
		intefaceImplsMap.put("com.bytedance.ee.vmsdk.loader.ILoaderReportService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.vc.action.MeetingPreviewVCActionHandler");
		intefaceImplsMap.put("com.ss.android.vc.action.OutMeetingVcActionHandler", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.monitor.MonitorModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.monitor.IMonitorModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.wschannel.WschannelModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.wschannel.dependency.IWschannelModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.notification.api.impl.NotificationApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.notification_api.INotificationApi", impls);

		impls = new HashSet<>();
		impls.add("com.norriren.component.safemode.v2.SafeModeV2ApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.safemode.export.api.ISafeModeV2Api", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.gadget.lifecycle.disasterrecover.framework.DRApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.openplatform.provider.gadget.IGadgetDRApi", impls);

		// The four notification.dependency keys here each get one class from
		// notification.assembly. This ICoreDependency is a different key from the
		// core.dependency.ICoreDependency registered later; the simple names match, but the map
		// compares full strings.
		impls = new HashSet<>();
		impls.add("com.ss.android.lark.notification.assembly.CoreDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.notification.dependency.ICoreDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.notification.assembly.IMDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.notification.dependency.IIMDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.notification.assembly.PassportDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.notification.dependency.IPassportDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.notification.assembly.VCDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.notification.dependency.IVCDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.rust.RustInfraBridgeModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.rustinfrabridge.IRustInfraBridgeModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.search.assembly.ISearchApiImpl");
		impls.add("com.ss.android.lark.search.api.SearchApiMock");
		intefaceImplsMap.put("com.ss.android.lark.search.api.ISearchAPI", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.device.service.impl.deviceid.DeviceIdServiceWrapper");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IDeviceIdService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport.device.service.impl.DevicesService");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IDeviceService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.search.assembly.SearchModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.search.dependency.ISearchModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.profile.impl.ProfileApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.profile_api.IProfileApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.offlinepush.v2.OfflinePushDependencyImpl");
		intefaceImplsMap.put("com.ss.lark.android.module.offlinepush.v2.dependency.IOfflinePushDependency", impls);

		impls = new HashSet<>();
		// This key maps to a single Drive module dependency entry; like every other entry, the
		// value is stored exactly as written.
		impls.add("DriveModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.drive.dependency.IDriveModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.ccm.CCMApiImpl");
		impls.add("com.ss.android.lark.ccm_api.CcmApiMock");
		intefaceImplsMap.put("com.ss.android.lark.ccm_api.ICCMApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.calendar.calendardetail.LarkVideoMeetingViewControllerFactory");
		intefaceImplsMap.put("com.ss.android.lark.calendar.api.container.eventdetail.EventDetailViewControllerFactory", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.ccm.SdkClaymoreServiceImpl");
		intefaceImplsMap.put("com.bytedance.ee.bear.basesdk.apisupport.ISdkClaymoreService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.service.impl.ShareLogServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.IShareLogService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.service.impl.CrossEnvServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.ICrossEnvService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.ug.assembly.UGModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.ug.dependency.IUGModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.service.impl.CallOpAbilityServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.ICallOPAbilityService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.guide.GuideModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.guide.dependency.IGuideModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.lark_device.impl.LarkDeviceIdServiceCompat");
		intefaceImplsMap.put("com.ss.android.lark.lark_device.api.ILarkDeviceIdApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.lark_env.impl.LarkEnvironmentCompat");
		intefaceImplsMap.put("com.ss.android.lark.lark_env.api.ILarkEnvironmentApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.passport_user.impl.PassportUserService");
		intefaceImplsMap.put("com.ss.android.lark.passport_user.api.IPassportUserApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.account_provider.serviceimpl.CommonServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.ICommonService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.account_provider.serviceimpl.RouterActionFindService");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.IRouterActionFindService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.feature.logout.tasks.LogoutUserServiceWrapper");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.ILogoutUserService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.ai.ai.AIModuleProvider$AIModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.ai.dependency.IAIModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.core.keyboard.KeyboardBaseDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.KeyboardBaseModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.chat.core.dependency.ChatCoreDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.chat.core.dependency.ChatCoreDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.core.contact.ContactModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.contact.dependency.IContactModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.ccm.dependency.DriveSDKDependencyImpl");
		intefaceImplsMap.put("com.bytedance.ee.bear.drive.sdk.service.IDriveSDKDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.ccm.dependency.di.AccountDependencyImpl");
		intefaceImplsMap.put("com.bytedance.ee.bear.lark.dependency.IAccountDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.audit.AuditModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.auditsdk.IAuditModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.ccm.dependency.di.ClaymoreAppLogImpl");
		intefaceImplsMap.put("com.bytedance.ee.bear.contract.log.IAppLogDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.vcintegrator.VCApiImpl");
		impls.add("com.ss.android.lark.vc.api.VCApiMock");
		intefaceImplsMap.put("com.ss.android.lark.vc.api.IVCApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.filedetail.FileDetailModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.filedetail.dependency.IFileDetailModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.feed.FeedModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.feed.dependency.IFeedModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.passport.PassportMonitorApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport_api.IPassportMonitorApi", impls);

		impls = new HashSet<>();
		// Two classes named BasicContextDependencyImpl are registered in this table, one under
		// integrator.im for the integrator.im.dependency.IBasicContext key and one under
		// integrator.core for the core.dependency.IBasicContext key. Full-name matching keeps the
		// two pairs apart.
		impls.add("com.ss.android.lark.integrator.im.BasicContextDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.integrator.im.dependency.IBasicContext", impls);

		impls = new HashSet<>();
		impls.add("com.bytedance.ee.bear.basesdk.services.CCMOpenNavTabPageConfig");
		intefaceImplsMap.put("com.ss.android.lark.maintab.export.opennavi.IOpenNavTabPageConfig", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.core.impl.CoreApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.biz.core.api.ICoreApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.core.BasicContextDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.core.dependency.IBasicContext", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.IMModuleProvider$IMDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.integrator.im.dependency.IMDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.passport.debug.DebugUserEnvRefineImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.debug.IDebugUserEnvRefineApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.core.CoreModuleProvider$CoreDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.core.dependency.ICoreDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.impl.IMApiImpl");
		impls.add("com.ss.android.lark.biz.im.api.mock.IMApiMock");
		intefaceImplsMap.put("com.ss.android.lark.biz.im.api.IIMApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.todo.TodoApiImpl");
		impls.add("com.ss.android.lark.todo_api.TodoApiMock");
		intefaceImplsMap.put("com.ss.android.lark.todo_api.ITodoApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.ccm.dependency.di.PreloadDependencyImpl");
		intefaceImplsMap.put("com.bytedance.ee.bear.lark.dependency.IPreloadDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.todo.TodoDependency");
		intefaceImplsMap.put("com.ss.android.lark.todo.dependency.ITodoDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.ccm.dependency.spi.PassportDependencyImpl");
		intefaceImplsMap.put("com.bytedance.ee.bear.account.IAccountModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.leanmode.LeanModeModuleProvider$LeanModeModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.leanmode.dependency.ILeanModeModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.vcintegrator.dependency.VCDependency");
		intefaceImplsMap.put("com.ss.android.vc.dependency.IVideoChatDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.core.ScreenshotDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.screen.autit.api.IScreenshotDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.calendar.CalendarApiImpl");
		impls.add("com.ss.android.lark.calendar_api.CalendarApiMock");
		intefaceImplsMap.put("com.ss.android.lark.calendar_api.ICalendarApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.message.MessageCardProvider$MessageCardModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.message.card.dependency.IMessageCardModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.core.tab.SafeModeDependencyProvider");
		// Safe mode has two keys: ISafeModeV2Api, served by SafeModeV2ApiImpl, and this
		// ISafeModeV2Dependency, served by a provider from core.tab. An API key and a dependency
		// key for the same feature are independent entries.
		intefaceImplsMap.put("com.norriren.component.safemode.v2.ISafeModeV2Dependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.passport.serviceimpl.DomainServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.IDomainService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.core.tab.TabModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.maintab.dependency.ITabModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.openplatform.UniversalCardClientMessageImpl");
		intefaceImplsMap.put("com.ss.android.lark.openplatform.api.IUniversalCardClientMessageApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.passport.serviceimpl.GetTenantsByIdsServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IGetTenantsByIdsService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.screen.audit.impl.ScreenshotDetector");
		intefaceImplsMap.put("com.ss.android.lark.screen.autit.api.IScreenshotDetector", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.mail.MailApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.mail.api.IMailApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.mail.MailModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.mail.dependency.IMailModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.calendar.CalendarDependency");
		intefaceImplsMap.put("com.ss.android.lark.calendar.dependency.ICalDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.platform.browser.BrowserModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.browser.dependency.IBrowserModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.platform.browser.LarkWebViewDependencyImpl");
		intefaceImplsMap.put("com.bytedance.ee.larkwebview.dependency.ILarkWebViewDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.platform.browser.WebContainerDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.browser.interfaces.IWebContainerDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.ug.thirdshare.dependency.ThirdShareDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.thirdshare.lark.export.api.ThirdShareDepApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.assemble.appcontext.LarkAppContextInitDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.component.appcontext.IAppContextInitDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.ug.thirdshare.dependency.LarkShareContainerDepApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.thirdshare.container.api.LarkShareContainerDepApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.deeplink.DeepLinkImpl");
		intefaceImplsMap.put("com.ss.android.lark.utils.ILarkDeeplinkContext", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.feature.session.SessionInvalidService");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.ISessionInvalidService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.platform.larksetting.LarkSettingModuleProvider$LarkSettingModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.larkconfig.larksetting.dependency.ILarkSettingDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.ug.invitation.InvitationModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.inv.export.dependency.IInvitationModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.platform.larksettingexport.ILarkSettingExportDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.larkconfig.export.dependency.ILarkSettingExportDependency", impls);

		impls = new HashSet<>();
		// QRCodeModuleProvider contributes two nested classes to this table:
		// QRCodeModuleDependency here and QRCodeAppLinkHandlerExtension under the app-link key.
		// The outer provider is not listed by itself anywhere in this method.
		impls.add("com.ss.android.lark.platform.qrcode.QRCodeModuleProvider$QRCodeModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.qrcode.dependency.IQRCodeModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.appcenter.AppCenterModuleProvider$AppCenterModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.appcenter.wrapper.dependency.IAppCenterModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.platform.stepcount.StepCountModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.stepcount.dependency.IStepCountModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.appstrategy.AppStrategyModuleProvider$AppStrategyModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.appstrategy.dependency.IAppStrategyModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.vc.meeting.module.receiver.manufacturethermal.ManufactureSdkDependency");
		intefaceImplsMap.put("com.ss.android.vc.dependency.IManufactureSdkDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.blockit.BlockitDependencyImpl");
		intefaceImplsMap.put("com.norriren.component.blockit.BlockitDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.passport.H5CoreMonitorImpl");
		intefaceImplsMap.put("com.norriren.component.dybrid.h5api.dependency.IH5CoreMonitorApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.passport.PassportApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport_api.IPassportApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.ccm.plugin.PluginUpdateHelper");
		intefaceImplsMap.put("com.ss.android.lark.ccm_api.ICCMPluginAgent", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.passport.PassportRouterApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport_api.IPassportRouterApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.littleapp.LittleAppModuleProvider$LittleAppModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.gadget.dependency.ILittleAppModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.money.BulletModuleProvider$BulletDependencyImpl");
		intefaceImplsMap.put("com.bytedance.lark.lynxlib.bullet.BulletDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.feature.sso.LoginSourceService");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.ILoginSourceService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.money.MoneyModuleProvider$MoneyModuleDependency");
		intefaceImplsMap.put("com.ss.android.lark.money_export.IMoneyModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.phone.PhoneModuleProvider$PhoneModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.phone.dependency.IPhoneModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.openplatform.OpenPlatformApiImpl");
		impls.add("com.ss.android.lark.openplatform_api.OpenPlatformApiMock");
		intefaceImplsMap.put("com.ss.android.lark.openplatform_api.IOpenPlatformApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.passport.serviceimpl.DeviceRustCmdServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.device.service.IDeviceRustCmdService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.gadget.service.GadgetApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.openplatform.provider.gadget.IGadgetApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.openplatform.OpenPlatformDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.openplatform.dependency.api.IOpenPlatformDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.im.urlpreview.impl.UrlPreviewApiImpl");
		intefaceImplsMap.put("com.ss.android.lark.export.api.UrlPreviewApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.passport.serviceimpl.PassportIntegrateServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.IPassportIntegrateService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.openplatform.OpenPlatformModuleProvider$OpenPlatformModuleDependencyImpl");
		intefaceImplsMap.put("com.ss.android.lark.openplatform.dependency.OpenPlatformModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.vc.module.tab.event.VCOngoingEventProvider");
		// A video-chat class registers under a feed interface. The key decides the grouping, so a
		// reader of the feed EventProvider key gets this name even though it lives in another
		// feature's package.
		intefaceImplsMap.put("com.ss.android.lark.feed.export.event.EventProvider", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.moments.MomentsDependency");
		intefaceImplsMap.put("com.ss.android.lark.moments.dependency.IMomentsDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.openplatform.assembly.InitOpenPlatformTask$HostDependency");
		// This is the second key whose simple name is IHostDependency; the first is under
		// mail.impl and maps to Host$HostImpl. The two are distinct map entries because their full
		// names differ, and this one maps to a class nested in InitOpenPlatformTask.
		intefaceImplsMap.put("com.ss.android.lark.lynxkit.initializer.IHostDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.universalcard.UniversalCardDependencyImpl");
		intefaceImplsMap.put("com.norriren.component.card.dependency.UniversalCardModuleDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.feature.switchuser.TaskedSwitchUserServiceImpl");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.ISwitchUserService", impls);

		impls = new HashSet<>();
		impls.add("com.bytedance.ee.bear.document.security.SecurityUtils");
		intefaceImplsMap.put("com.bytedance.ee.bear.contract.ISecurityUtils", impls);

		impls = new HashSet<>();
		// InMeetingVCActionHandler gets two handlers here, while OutMeetingVcActionHandler earlier
		// gets one. The two keys share a package but not their letter case, and strings are
		// compared exactly, so a key spelled with the other case finds nothing.
		impls.add("com.ss.android.vc.meeting.module.record.RecordVcActionHandler");
		impls.add("com.ss.android.vc.meeting.module.myai.MyAIVcActionHandler");
		intefaceImplsMap.put("com.ss.android.vc.action.InMeetingVCActionHandler", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.vc.integrator.VCNetWorkDependencyImpl");
		intefaceImplsMap.put("com.ss.android.vc.dependency.IVcNetWorkDependency", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.vc.meeting.module.multi.fullscreenvideo.FullScreenVideoInitor");
		intefaceImplsMap.put("com.ss.android.vc.meeting.module.mvp.service.IControlItemInitor", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.service.impl.SSOSDKAuthService");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.ISSOSDKAuthService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.service.impl.QRLoginService");
		intefaceImplsMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IQRLoginService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.service.impl.LoginInitService");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.ILoginInitService", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.service.impl.LogoutAllEraserService");
		intefaceImplsMap.put("com.ss.android.lark.passport.infra.service.ILogoutAllEraserService", impls);

		impls = new HashSet<>();
		impls.add("com.bytedance.ee.bear.renvilix.statistic.inner.ClaymoreStatisticServiceImpl");
		intefaceImplsMap.put("com.bytedance.ee.bear.renvilix.statistic.IRenvilixStatisticService", impls);

		impls = new HashSet<>();
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.report.ReportApi");
		// Fourteen JS API handler classes, all from the renvilix jsapi packages, are listed under
		// a single global-inject handler key. Because the set is unordered, these handlers come
		// out in no fixed order when iterated.
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.report.CreateTraceIdApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.UploadAttachmentApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.PreviewAttachmentApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.OpenLocationApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.JSConfigurationApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.FormReverseLocationApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.DeleteAttachmentApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.ChooseLocationApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.FormGetLocationApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.ScanCodeApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.WebViewStatusApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.ChooseAttachmentApi");
		impls.add("com.bytedance.ee.bear.renvilix.jsapi.CheckAttachmentApi");
		intefaceImplsMap.put("com.ss.android.lark.openapi.move.globalInject.IGlobalInjectApiHandler", impls);

		impls = new HashSet<>();
		// FormsUrlPreLoadConfig shares its formoptimize package with FormsUrlPreInterceptor, which
		// is listed under the URL pre-intercept key. The two classes sit side by side in code but
		// are registered under two unrelated keys.
		impls.add("com.bytedance.ee.bear.renvilix.formoptimize.FormsUrlPreLoadConfig");
		intefaceImplsMap.put("com.ss.android.lark.browser.interceptor.web.preload.IWebContainerUrlPreLoadConfig", impls);

		impls = new HashSet<>();
		// Eighteen experiment extensions share this key. LaunchExperimentExtension appears twice,
		// once under abtest.feature.launch and once under app.abtest; as different full strings,
		// both stay in the set.
		impls.add("com.ss.android.lark.abtest.feature.launch.LaunchExperimentExtension");
		impls.add("com.ss.android.vc.abtest.VideoChatExperimentExtension");
		impls.add("com.ss.android.lark.videosend.abtest.RawABTestExperimentExtension");
		impls.add("com.ss.android.lark.todo.impl.abtest.TodoExperimentExtension");
		impls.add("com.ss.android.lark.image.abtest.HeifAvatarExperimentExtension");
		impls.add("com.ss.android.lark.ug.onboarding.abtest.GuideExperimentExtension");
		impls.add("com.ss.android.lark.invitation.v2.abtest.InviteExperimentExtension");
		impls.add("com.ss.android.lark.monitor.abtest.PerformanceExperimentExtension");
		impls.add("com.ss.android.lark.aot.AotExperimentExtension");
		impls.add("com.ss.android.lark.mail.impl.abtest.MailExperimentExtension");
		impls.add("com.ss.android.lark.integrator.ccm.config.abtest.DocsExperimentExtension");
		impls.add("com.ss.android.lark.rustinfrabridge.abtest.RustExperimentExtension");
		impls.add("com.ss.android.lark.abtest.ChatExperimentExtension");
		impls.add("com.ss.android.lark.app.abtest.LaunchExperimentExtension");
		// This entry names a class nested inside LittleAppModule in the gadget.service package.
		// Only the nested extension is registered here, not LittleAppModule itself.
		impls.add("com.ss.android.lark.gadget.service.LittleAppModule$LittleAppExperimentExtension");
		impls.add("com.ss.android.lark.feed.app.experiment.FeedExperimentExtension");
		impls.add("com.ss.android.lark.inno.abtest.VcInnoExperimentExtension");
		impls.add("com.ss.android.lark.framework.assembly.rust.RustThroughputExperimentExtension");
		intefaceImplsMap.put("com.ss.android.lark.abtest.api.ABTestExperimentExtension", impls);

		impls = new HashSet<>();
		// Seventeen tab page configs are collected under one key from many feature packages.
		// Because a HashSet gives no stable order, any ordering of tabs cannot be taken from the
		// order of these adds.
		impls.add("com.ss.android.lark.integrator.tab.VcTabPageConfig");
		impls.add("com.ss.android.lark.feed.app.tab.FeedTabPageConfig");
		impls.add("com.ss.android.lark.mail.impl.lark.tab.MailTabPageConfig");
		impls.add("com.ss.android.lark.todo.tab.TodoTabPageConfig");
		impls.add("com.ss.android.lark.calendar.impl.wrapper.tabspec.CalendarTabPageConfig");
		impls.add("com.ss.android.lark.gadget.container.tab.tabgadget.GadgetTabPageConfig");
		impls.add("com.ss.android.lark.contact.impl.contacts_home.tab.ContactTabPageConfig");
		impls.add("com.ss.android.lark.mm.module.tab2.MmTabPageConfig");
		impls.add("com.ss.android.lark.integrator.ccm.config.tab.RenvilixTabPageConfig");
		impls.add("com.bytedance.ee.webapp.mainTab.v2.WebAppTabPageConfig");
		impls.add("com.ss.android.lark.integrator.ccm.config.tab.RecommendTabPageConfig");
		impls.add("com.ss.android.lark.moments.impl.mainview.tab.MomentsTabPageConfig");
		impls.add("com.ss.android.lark.integrator.ccm.config.tab.WikiTagPageConfig");
		impls.add("com.ss.android.lark.knowledgeai.tab.KnowledgeAiTabPageConfig");
		impls.add("com.ss.android.lark.integrator.ccm.config.tab.DocTagPageConfig");
		impls.add("com.ss.android.lark.general.search.tab.SearchTabPageConfig");
		impls.add("com.ss.android.lark.appcenter.wrapper.impl.tab.AppCenterTabPageConfig");
		intefaceImplsMap.put("com.ss.android.lark.maintab.export.ITabPageConfig", impls);

		impls = new HashSet<>();
		// Forty-nine setting handler factories are listed under IAppSettingPlugin, and every one
		// of them is a nested class written with `$`, mostly a Factory inside its handler. Each
		// such string must keep its exact outer and inner names to resolve.
		impls.add("com.ss.android.lark.browser.handler.SchemaListConfigHandler$SchemaListConfigHandlerFactory");
		impls.add("com.ss.android.lark.framework.assembly.crashmonitor.DumpHeapSettingHandler$DumpHeapSettingHandlerFactory");
		impls.add("com.ss.android.lark.platform.seal.SealCertificateConfigHandler$SealCertificateConfigHandlerFactory");
		impls.add("com.bytedance.ee.bear.renvilix.homepage.RenvilixHomePageConfigHandler$RenvilixBannerConfigFactory");
		impls.add("com.suite.lark.platform.component.dyres.DyResSettingHandler$DyResSettingHandlerFactory");
		impls.add("com.ss.android.lark.core.contact.handler.ContactSettingHandler$ContactSettingHandlerFactory");
		impls.add("com.bytedance.ee.webapp.debug.JsInspectorSettingHandler$JsInspectorSettingHandlerFactory");
		impls.add("com.ss.android.lark.browser.utils.WebMainDomainSameSiteSettingHandler$WebCookieMainDomainSameSiteHandlerFactory");
		impls.add("com.ss.android.lark.framework.assembly.ttwebview.settings.TTWebViewConfigHandler$TTWebViewConfigHandlerFactory");
		impls.add("com.ss.android.lark.threadwindow.handler.ThreadHeartbeatSettingHandler$ThreadHeartbeatSettingHandlerFactory");
		impls.add("com.ss.android.lark.framework.assembly.ttwebview.settings.TTNetSettingsHandler$TTNetSettingsFactory");
		impls.add("com.norriren.component.safemode.v1.config.SafeModeConfigHandler$SafeModeConfigHandlerFactory");
		impls.add("com.ss.android.lark.framework.assembly.logger.LogCipherConfigHandler$LogCipherConfigHandlerFactory");
		impls.add("com.ss.android.lark.ka.delivery.handler.KaExpiredHandler$KaExpiredHandlerFactory");
		impls.add("com.ss.android.lark.framework.assembly.diskmanage.DiskManageSettingHandler$DiskManageSettingHandlerFactory");
		impls.add("com.ss.android.lark.statistics.handler.HitPointSettingHandler$HitPointSettingHandlerFactory");
		impls.add("com.bytedance.lark.webview.container.impl.settings.handler.ContainerCommentHandler$ContainerCommentHandlerFactory");
		impls.add("com.bytedance.ee.larkwebview.quality.safe.chooseImgHandler.InputChooseImgHandler$InputChooseImgHandlerFactory");
		impls.add("com.ss.android.lark.ug.thirdshare.handler.ThirdShareHandler$ThirdShareHandlerFactory");
		impls.add("com.ss.android.lark.browser.handler.BizDomainAllowListConfigHandler$BizDomainAllowListConfigHandlerFactory");
		impls.add("com.ss.android.lark.browser.handler.DynamicBundleSettingsHandler$DynamicBundleSettingsHandlerFactory");
		impls.add("com.bytedance.lark.webview.container.impl.debug.RemoteDebugJsSettingHandler$RemoteDebugJsSettingHandlerFactory");
		impls.add("com.ss.android.lark.mine.impl.info.v2.AnotherNameConfigSettingHandler$AnotherNameConfigSettingHandlerFactory");
		impls.add("com.bytedance.lark.webview.container.impl.settings.handler.BizApiBlacklistConfigHandler$BizApiBlacklistConfigHandlerFactory");
		// This name has two `$` separators: UGMagicConfigEventFilterHandlerFactory sits inside
		// Companion, which sits inside UGMagicConfigEventFilterHandler. Each level of nesting adds
		// one `$` in a binary name.
		impls.add("com.ss.android.lark.magic.settings.handler.UGMagicConfigEventFilterHandler$Companion$UGMagicConfigEventFilterHandlerFactory");
		impls.add("com.ss.android.lark.framework.assembly.godzilla.CrashProfileSettingHandler$CrashProfileSettingHandlerFactory");
		impls.add("com.bytedance.lark.webview.container.impl.settings.handler.WebErrorPageSettingsHandler$WebErrorPageSettingsHandlerFactory");
		impls.add("com.ss.android.lark.integrator.openplatform.handler.HelpDeskSettingHandler$HelpDeskSettingHandlerFactory");
		impls.add("com.bytedance.lark.webview.container.impl.settings.handler.FullscreenConfigHandler$FullscreenConfigHandlerFactory");
		impls.add("com.ss.android.lark.chat.api.service.track.sample.handler.ReadSampleSettingHandler$ReadSampleSettingHandlerFactory");
		impls.add("com.ss.android.lark.browser.biz.webapp.WebAppPreloadSettingsHandler$WebAppPreloadSettingsHandlerFactory");
		impls.add("com.ss.android.lark.framework.assembly.ttwebview.settings.MixRenderSettingsHandler$MixRenderSettingsFactory");
		impls.add("com.ss.android.lark.apihandler.basic.jsapi.settings.WebBlobConfigHandler$WebBlobConfigHandlerFactory");
		impls.add("com.ss.android.lark.abtest.handler.AbTestHandler$AbTestHandlerFactory");
		impls.add("com.bytedance.lark.webview.container.impl.settings.handler.PendingShowReStartDialogConfigHandler$PendingShowReStartDialogConfigHandlerFactory");
		impls.add("com.ss.android.lark.diskmanage.monitor.DiskMonitorSettingHandler$DiskMonitorSettingHandlerFactory");
		impls.add("com.bytedance.ee.bear.appsetting.EmergencyFixConfigHandler$EmergencyFixConfigHandlerFactory");
		impls.add("com.ss.android.lark.scs.monitor.settings.RulerSettingsHandler$RulerSettingsHandlerFactory");
		impls.add("com.norriren.component.webview.container.impl.SccCheckSettingsHandler$SccCheckSettingsHandlerFactory");
		impls.add("com.ss.android.lark.featuregating.handler.FeatureGatingHandler$FeatureGatingHandlerFactory");
		impls.add("com.ss.android.lark.inv.export.util.InvContactHelpCenterHandler$InvContactHelpCenterHandlerFactory");
		impls.add("com.suite.lark.platform.component.deviceperf.ByteBenchHandler$ByteBenchHandlerFactory");
		// SafeModeV2ConfigHandler$SafeModeConfigHandlerFactory and the earlier
		// SafeModeConfigHandler$SafeModeConfigHandlerFactory share the inner name but differ in
		// outer class and package, so both remain as separate entries in this set.
		impls.add("com.norriren.component.safemode.v2.config.SafeModeV2ConfigHandler$SafeModeConfigHandlerFactory");
		impls.add("com.ss.android.lark.scs.monitor.settings.HeliosSettingsHandler$HeliosSettingsHandlerFactory");
		impls.add("com.bytedance.lark.webview.container.impl.settings.handler.WebContainerResourcePreLoadHandler$WebContainerResourcePreLoadHandlerFactory");
		impls.add("com.ss.android.lark.chat.api.service.track.sample.handler.ReactionSampleSettingHandler$ReactionSampleSettingHandlerFactory");
		impls.add("com.ss.android.lark.featuregatingv2impl.handler.SettingsMetricsHandler$SettingsMetricsHandlerFactory");
		impls.add("com.ss.android.lark.rust.restrictor.handler.PushMonitorConfigHandler$PushMonitorConfigHandlerFactory");
		impls.add("com.ss.android.lark.browser.utils.prefetch.WebPrefetchSettingHandler$WebContainerPrefetchHandlerFactory");
		intefaceImplsMap.put("com.ss.android.lark.larkconfig.export.plugin.IAppSettingPlugin", impls);

		impls = new HashSet<>();
		// Twenty-nine app-link handler extensions are gathered here; some are nested in module,
		// provider or API classes and others are top-level classes. Resolving each name gives the
		// extension class only, whatever its enclosing class.
		impls.add("com.ss.android.lark.profile.service.ProfileLauncherService$ProfileAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.platform.qrcode.QRCodeModuleProvider$QRCodeAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.extension.container.launcher.NativeAppAppLinkHandlerExtension");
		// This extension is nested in OpenPlatformApiImpl, which is also listed for
		// IOpenPlatformApi. Listing the nested class under this key says nothing about the outer
		// class implementing IAppLinkHandlerExtension.
		impls.add("com.ss.android.lark.integrator.openplatform.OpenPlatformApiImpl$OpenPlatformAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.core.mine.MineModuleProvider$MineAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.zaltaza.wrapper.applink.ZaltazaAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.invitation.v2.InvitationModule$InvitationAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.integrator.passport.PassportAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.search.assembly.GeneralSearchModuleProvider$SearchAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.integrator.todo.TodoApiImpl$TodoAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.integrator.mail.MailAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.vcintegrator.VideoChatAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.moments.impl.applink.MomentsAppLinkHandler$MomentsAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.chat.chatwindow.chat.v2.plugin.RedPacketPlugin$SendRedPacketAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.ai.ai.AIModuleProvider$AiAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.pin.applink.PinAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.chatsetting.ChatSettingModule$ChatSettingAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.integrator.im.money.applink.PluginAppLinkHandler$PayAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.calendar.CalendarModuleWrapper$CalendarAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.helpdesk.HelpdeskModule$HelpDeskAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.security.integrator.export.SecurityComplianceModule$SecurityComplianceAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.integrator.ccm.CCMAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.core.contact.ContactModuleProvider$ContactAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.forwardv3.plugins.applink.ForwardAppLinkPlugin");
		// ChatModule sits directly in the com.ss.android.lark package, the same package as this
		// class; the entry still uses the full name, since the map never adds or strips a package.
		impls.add("com.ss.android.lark.ChatModule$ChatModuleAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.widget.photopicker.applink.PhotoPickerAppLinkHandlers$PhotoPickerAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.team.applink.TeamModuleAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.setting.applink.SettingAppLinkHandlerExtension");
		impls.add("com.ss.android.lark.integrator.minutes.MinutesAppLinkHandlerExtension");
		intefaceImplsMap.put("com.ss.android.lark.applink.api.IAppLinkHandlerExtension", impls);

		impls = new HashSet<>();
		// Eighteen setting providers share this key, and two are named SettingPageProvider, one
		// under setting.page.function and one under setting. MailSettingPlugin is listed here too,
		// under a name that does not follow the Provider pattern; the map accepts it as written.
		impls.add("com.ss.android.lark.upgrade.setting.UpgradeSettingProvider");
		impls.add("com.ss.android.lark.mine.impl.setting.MineSettingPageProvider");
		impls.add("com.ss.android.lark.integrator.calendar.dependency.CalendarSettingProvider");
		impls.add("com.ss.android.lark.integrator.ccm.dependency.DocumentSettingProvider");
		impls.add("com.ss.android.lark.setting.page.function.SettingPageProvider");
		impls.add("com.ss.android.lark.setting.SettingPageProvider");
		impls.add("com.ss.android.lark.contact.impl.setting.ContactSettingProvider");
		impls.add("com.ss.android.lark.integrator.mail.MailSettingPlugin");
		impls.add("com.ss.android.lark.notification.setting.impl.component.NotificationSettingProvider");
		impls.add("com.ss.android.lark.simple.setting.SimpleSettingProvider");
		impls.add("com.ss.android.lark.feed.app.setting.FeedSettingProvider");
		impls.add("com.ss.android.lark.ai.setting.AISettingProvider");
		impls.add("com.ss.lark.android.passport.biz.feature.accountandsecurity.AccountAndSecurityProvider");
		impls.add("com.ss.android.lark.moments.impl.setting.MomentsSettingProvider");
		impls.add("com.ss.android.lark.search.setting.SearchSettingProvider");
		impls.add("com.ss.android.lark.integrator.todo.dependency.TodoSettingProvider");
		impls.add("com.ss.android.lark.vcintegrator.VideoChatSettingProvider");
		impls.add("com.ss.android.lark.feed.app.setting.FeedSwipeActionsProvider");
		intefaceImplsMap.put("com.ss.android.lark.setting.export.v2.ISettingProvider", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.feed.openfeed.FeedImExtension");
		impls.add("com.ss.android.lark.integrator.openplatform.im.OpenPlatformImExtension");
		impls.add("com.ss.android.lark.integrator.todo.im.TodoImExtension");
		impls.add("com.ss.android.lark.integrator.calendar.im.CalendarImExtension");
		impls.add("com.ss.android.lark.onesideweb.impl.preload.WebAppImExtension");
		impls.add("com.ss.android.lark.core.im.CoreImExtension");
		impls.add("com.ss.android.lark.integrator.ccm.im.CcmImExtension");
		impls.add("com.ss.android.lark.integrator.zaltaza.im.ZaltazaImExtension");
		impls.add("com.ss.android.lark.integrator.helpdesk.im.HelpDeskImExtension");
		impls.add("com.ss.android.lark.vote.message.VoteImExtension");
		impls.add("com.ss.android.lark.integrator.im.VideoChatImExtension");
		impls.add("com.ss.android.lark.integrator.im.ImSelfExtension");
		impls.add("com.ss.android.lark.integrator.mail.im.MailImExtension");
		impls.add("com.ss.android.lark.ug.invite.banner.UgImExtension");
		impls.add("com.ss.android.lark.team.openteam.TeamImExtension");
		impls.add("com.ss.android.lark.myai.MyAIImExtension");
		intefaceImplsMap.put("com.ss.android.lark.biz.im.api.extension.ImExtension", impls);

		impls = new HashSet<>();
		// Nine offline push handlers share this key. Their classes are separate from the offline
		// extra parsers registered earlier, even where the feature is the same, such as chat or
		// thread, so the parser sets and this handler set are edited independently.
		impls.add("com.ss.android.lark.integrator.calendar.plugin.CalendarOfflinePushHandler");
		impls.add("com.ss.android.lark.notification.push_diagnose.offlinepush.no_pass_through.DiagnoseOfflinePushHandler");
		impls.add("com.ss.android.lark.integrator.ccm.offlinepush.CCMOfflinePushHandler");
		impls.add("com.ss.android.lark.integrator.todo.plugin.TodoOfflinePushHandler");
		impls.add("com.ss.android.lark.subscription_news.no_pass_through.SubscriptionsNewsOfflinePushHandler");
		impls.add("com.ss.android.lark.integrator.im.feed.OpenAppFeedOfflinePushHandler");
		impls.add("com.ss.android.lark.notification.offlinepush.no_pass_through.ChatOfflinePushHandler");
		impls.add("com.ss.android.lark.notification.offlinepush.no_pass_through.ThreadOfflinePushHandler");
		impls.add("com.ss.android.lark.integrator.mail.MailOfflinePushHandler");
		intefaceImplsMap.put("com.ss.lark.android.module.offlinepush.IOfflinePushHandler", impls);

		impls = new HashSet<>();
		// Two avatar update plugins, one for group chat avatars and one for profile covers, share
		// this key. The avatar decoration plugin interface in the same plugin package is a
		// separate key with a single implementation.
		impls.add("com.ss.android.lark.chatsetting.impl.group.avatar.GroupAvatarUpdatePlugin");
		impls.add("com.ss.android.lark.profile.plugin.ProfileCoverUpdatePlugin");
		intefaceImplsMap.put("com.ss.lark.android.avatar.plugin.IAvatarUpdatePlugin", impls);

		impls = new HashSet<>();
		// These two URL preview extensions are registered under
		// export.extension.UrlPreviewExtension. The UrlPreviewApi key registered earlier sits
		// under export.api and is a different entry.
		impls.add("com.ss.android.lark.integrator.im.extension.ImUrlPreviewExtension");
		impls.add("com.ss.android.lark.url.card.extension.UrlCardPreviewExtension");
		intefaceImplsMap.put("com.ss.android.lark.export.extension.UrlPreviewExtension", impls);

		impls = new HashSet<>();
		// Five message-conversion handlers from the forward, chat setting, share and profile
		// packages share this key. The media conversion handlers further down use a different key
		// in the same forwardv3.configuration package.
		impls.add("com.ss.android.lark.forwardv3.forward.imageforward.ConvertImageMessageParamsHandler");
		impls.add("com.ss.android.lark.chatsetting.impl.group.forward.ConvertGroupChatMessageParamsHandler");
		impls.add("com.ss.android.lark.share.forward.ConvertCommonShareMessageParamsHandler");
		impls.add("com.ss.android.lark.profile.func.shareprofile.forward.ConvertProfileMessageParamsHandler");
		impls.add("com.ss.android.lark.forwardv3.forward.textforward.ConvertTextMessageParamsHandler");
		intefaceImplsMap.put("com.ss.android.lark.forwardv3.configuration.IConvertMessageParamsHandler", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.ccm.core.image.DocImageModelLoaderExtension");
		intefaceImplsMap.put("com.ss.android.lark.image.plugin.IImageModelLoaderExtension", impls);

		impls = new HashSet<>();
		// Three calendar extensions, two from integrator.calendar and one from calendar.impl.ext,
		// share the ICalendarExt key.
		impls.add("com.ss.android.lark.integrator.calendar.meetingevent.VCTodayEventExt");
		impls.add("com.ss.android.lark.integrator.calendar.calendarevent.VcVideoMeetingEventCellExt");
		impls.add("com.ss.android.lark.calendar.impl.ext.CalendarExtImpl");
		intefaceImplsMap.put("com.ss.android.lark.calendar.api.ext.ICalendarExt", impls);

		impls = new HashSet<>();
		// Both fast-cache plugins are nested classes, one inside AppLogInitor and one inside
		// InitCrashMonitorTask. The outer initialisers are not listed, only the nested plugins.
		impls.add("com.ss.android.lark.framework.assembly.applog.AppLogInitor$ApplogHostFastCachePlugin");
		impls.add("com.ss.android.lark.framework.assembly.crashmonitor.InitCrashMonitorTask$NpthHostFastCachePlugin");
		intefaceImplsMap.put("com.ss.android.lark.dynamicconfig.interfaces.IFastDomainCachePlugin", impls);

		impls = new HashSet<>();
		// Six plus-menu providers share this key. PlusMenuProvider and FeedPlusMenuProvider each
		// appear twice in different packages, and full-string comparison keeps all six.
		impls.add("com.ss.android.vc.meeting.module.menu.PlusMenuProvider");
		impls.add("com.ss.android.lark.invite_new_tenant.menu.FeedPlusMenuProvider");
		impls.add("com.ss.android.lark.integrator.ccm.config.menu.PlusMenuProvider");
		impls.add("com.ss.android.lark.qrcode.menu.QRCodeFeedPlusMenuProvider");
		impls.add("com.ss.android.lark.invitation.v2.menu.InvitePlusMenuProvider");
		impls.add("com.ss.android.lark.create.groupchat.impl.menu.FeedPlusMenuProvider");
		intefaceImplsMap.put("com.ss.android.lark.feed.export.IFeedPlusMenuProvider", impls);

		impls = new HashSet<>();
		// Ten guide sync key providers, nine of them nested inside module classes, plus
		// NotificationGuideSyncKeyProvider as a top-level class. The enclosing modules themselves
		// are not registered here.
		impls.add("com.ss.android.lark.calendar.CalendarModule$CalendarGuideSyncKeyProvider");
		impls.add("com.ss.android.lark.appcenter.wrapper.AppCenterModule$AppCenterGuideSyncKeyProvider");
		impls.add("com.ss.android.lark.ai.AIModule$AIGuideSyncKeyProvider");
		impls.add("com.ss.android.lark.mine.MineModule$MineGuideSyncKeyProvider");
		impls.add("com.ss.android.lark.feed.FeedModule$FeedGuideSyncKeyProvider");
		impls.add("com.ss.android.vc.VideoChatModule$VideoChatGuideSyncKeyProvider");
		impls.add("com.ss.android.lark.main.MainModule$MainGuideSyncKeyProvider");
		impls.add("com.ss.android.lark.notification.common.NotificationGuideSyncKeyProvider");
		impls.add("com.ss.android.lark.ChatModule$ChatGuideSyncKeyProvider");
		impls.add("com.ss.android.lark.create.groupchat.CreateGroupChatModule$CreateGroupChatGuideSyncKeyProvider");
		intefaceImplsMap.put("com.ss.android.lark.guide.export.GuideSyncKeyProvider", impls);

		impls = new HashSet<>();
		// Four of the six IBatteryHandler classes, the Zaltaza, MiniApp, Wschannel and Main
		// process strategies, are listed again under AbsBatteryStrategy in the next block;
		// TaskLaunchStrategy and AllProcessBatteryHandler appear only here. Each block builds its
		// own set, so removing a name from one set leaves the other unchanged.
		impls.add("com.ss.android.lark.framework.assembly.diskmanage.plugin.TaskLaunchStrategy");
		impls.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.ZaltazaProcessBatteryStrategy");
		impls.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MiniAppProcessBatteryStrategy");
		impls.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.WschannelProcessBatteryStrategy");
		impls.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.AllProcessBatteryHandler");
		impls.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MainProcessBatteryStrategy");
		intefaceImplsMap.put("com.ss.android.lark.batterymonitor.stragety.IBatteryHandler", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.ZaltazaProcessBatteryStrategy");
		impls.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MiniAppProcessBatteryStrategy");
		impls.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.WschannelProcessBatteryStrategy");
		impls.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MainProcessBatteryStrategy");
		intefaceImplsMap.put("com.ss.android.lark.batterymonitor.stragety.AbsBatteryStrategy", impls);

		impls = new HashSet<>();
		// Three media conversion handlers share this key: message, favourite and flag media. This
		// is a separate set from the five message-params handlers listed earlier.
		impls.add("com.ss.android.lark.forwardv3.forward.mediaforward.ConvertMessageMediaParamsHandler");
		impls.add("com.ss.android.lark.forwardv3.forward.mediaforward.ConvertFavMediaParamsHandler");
		impls.add("com.ss.android.lark.forwardv3.forward.mediaforward.ConvertFlagMediaParamsHandler");
		intefaceImplsMap.put("com.ss.android.lark.forwardv3.configuration.IConvertShareParamsHandler", impls);

		impls = new HashSet<>();
		// Two file-detail plugins from local and drive packages share this key; which one applies
		// to a file is not stated here.
		impls.add("com.ss.android.lark.filedetailplugin.local.impl.LocalOpenFilePluginModule");
		impls.add("com.ss.android.lark.filedetail.drive.impl.DriveOpenFilePluginModule");
		intefaceImplsMap.put("com.ss.android.lark.filedetail.container.IFileDetailInnerPlugin", impls);

		impls = new HashSet<>();
		// MentionDataProvider and MentionReporter, registered in a later block, come from one
		// mentionassembly package but serve two keys in different mention.dependency packages.
		impls.add("com.ss.android.lark.mentionassembly.MentionDataProvider");
		intefaceImplsMap.put("com.ss.android.lark.mention.dependency.IMentionDataProvider", impls);

		impls = new HashSet<>();
		// Two inner setting requesters share this key: a common one from the setting package and
		// one from lean mode.
		impls.add("com.ss.android.lark.setting.page.function.internal.CommonSettingsRequester");
		impls.add("com.ss.android.lark.leanmode.setting.LeanModeSettingRequester");
		intefaceImplsMap.put("com.ss.android.lark.setting.export.internal.IInnerSettingRequester", impls);

		impls = new HashSet<>();
		// Feed and chat each supply a language-change plugin under one ISettingLanguageChange key.
		impls.add("com.ss.android.lark.feed.app.setting.language.FeedLanguageChangePlugin");
		impls.add("com.ss.android.lark.setting.language.ChatLanguageChangePlugin");
		intefaceImplsMap.put("com.ss.android.lark.setting.export.cache.ISettingLanguageChange", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.forwardv2_assemble.ForwardPreparePlugin");
		intefaceImplsMap.put("com.ss.android.lark.forwardv2.dependency.IForwardLifecyclePlugin", impls);

		impls = new HashSet<>();
		// Two offline notification wrappers share this key, one from notification and one from a
		// video-chat ringing package.
		impls.add("com.ss.android.lark.notification.offline.OfflinePushNotificationWrapperImpl");
		impls.add("com.ss.android.vc.lark.notification.ringing.offline.VCOfflineRingNotificationWrapperImpl");
		intefaceImplsMap.put("com.ss.android.lark.notification.export.IOfflineNotificationWrapperExtension", impls);

		impls = new HashSet<>();
		// AppLinkExecutor is listed under the alchemy IAppLinkApi key. This is unrelated to the
		// app-link handler extension key, which has its own twenty-nine names.
		impls.add("com.ss.android.lark.core.applink.AppLinkExecutor");
		intefaceImplsMap.put("com.ss.android.lark.alchemy.applink.IAppLinkApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.chat.chatpreview.ChatPreviewPlugin");
		intefaceImplsMap.put("com.ss.android.lark.chat.api.chatpreview.IChatPreviewPlugin", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.notification.setting.applink.NotificationSettingAppLinkPlugin");
		impls.add("com.ss.android.lark.upgrade.setting.applink.UpgradeSettingAppLinkPlugin");
		intefaceImplsMap.put("com.ss.android.lark.setting.export.applink.ISettingAppLink", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.integrator.openplatform.plugin.AvatarDecorationPluginImpl");
		intefaceImplsMap.put("com.ss.lark.android.avatar.plugin.IAvatarDecorationPlugin", impls);

		impls = new HashSet<>();
		// Two gallery action interceptors from the chat dlp package share this key; as with every
		// set here, their iteration order is not fixed.
		impls.add("com.ss.android.lark.chat.dlp.MessageRestrictedGalleryInterceptor");
		impls.add("com.ss.android.lark.chat.dlp.FileDetectionGalleryInterceptor");
		intefaceImplsMap.put("com.ss.android.lark.widget.photo.preview.intercept.ActionClickInterceptor", impls);

		impls = new HashSet<>();
		impls.add("com.ss.lark.android.passport.biz.openapp.PassportAppExtension");
		intefaceImplsMap.put("com.ss.android.lark.extension_api.INativeAppExtension", impls);

		impls = new HashSet<>();
		// KaAppLogProxyImplToB is registered under a statistics API key, while the similarly named
		// AppLogProxyImplToB near the start is registered under IAppLogProxy. They are different
		// classes under different keys.
		impls.add("com.ss.android.lark.applogkaimpl.KaAppLogProxyImplToB");
		intefaceImplsMap.put("com.ss.android.lark.ka.statistics.api.IStatisticsApi", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.extension.impl.gateway.KaApiGatewayImpl");
		intefaceImplsMap.put("com.ss.android.lark.extension_interfaces.IApiGateway", impls);

		impls = new HashSet<>();
		impls.add("com.ss.android.lark.mentionassembly.MentionReporter");
		intefaceImplsMap.put("com.ss.android.lark.mention.dependency.reporter.IMentionReporter", impls);

		impls = new HashSet<>();
		// Unlike IPrivacyMonitorAPI, which lists a full implementation and a Noop, this offline
		// key lists only a Noop class, so a reader of this key has a single candidate.
		impls.add("com.ss.android.lark.scs.monitor.offline.PrivacyMonitorOfflineNoop");
		intefaceImplsMap.put("com.ss.android.lark.scs.monitor.offline.IPrivacyMonitorOfflineAPI", impls);

		impls = new HashSet<>();
		// The last block registers one default implementation for the KA delivery API.
		impls.add("com.ss.android.lark.ka.delivery.impl.DefaultKADeliveryAPIImpl");
		intefaceImplsMap.put("com.ss.android.lark.ka.delivery.api.KADeliveryAPI", impls);

		// Every block runs and there is no early exit, so a caller gets the whole table. Each
		// block adds at least one name before its put, so no value in the returned map is an empty
		// set; an interface not listed at all yields null from get.
		return intefaceImplsMap;
	}
}
