/*
 * Resolves an inflated layout resource to the ViewDataBinding class that serves it. A static
 * SparseIntArray turns each R.layout id into a dense internal id from 1 to 122. getDataBinder then
 * reads the root view's tag, checks it against the one expected string for that layout and
 * constructs the matching binding, handing ids above 100 to getDataBinderByTag. The View[]
 * overload covers the five layouts whose bindings are built from several root views.
 * LAYOUT_IDS_BY_TAG runs the other way, from tag string to R.layout id, for getLayoutId, and
 * collectDependencies returns two more mappers.
 */
package lv.lmt.straume;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AddChannelListBinding;
import app.databinding.AddChannelsBinding;
import app.databinding.BackButtonLayoutBinding;
import app.databinding.BackButtonTitleBindingImpl;
import app.databinding.CalendarSectionBindingImpl;
import app.databinding.ChannelCardBinding;
import app.databinding.ChannelCardBindingImpl;
import app.databinding.ChannelEpgBindingImpl;
import app.databinding.ChannelEpgItemBinding;
import app.databinding.ChannelGridBindingImpl;
import app.databinding.ChannelGridDataBindingImpl;
import app.databinding.ChannelInfoDataBindingImpl;
import app.databinding.ChannelListBinding;
import app.databinding.ChannelListBinding2;
import app.databinding.ChannelListEditBinding;
import app.databinding.ChannelListLabelBinding;
import app.databinding.ChannelPanelBinding;
import app.databinding.ChannelTitleBinding;
import app.databinding.ChannelTitleDialogBinding;
import app.databinding.ChannelTitlePromptBinding;
import app.databinding.ChooseImageBinding;
import app.databinding.ChooseProfileBinding;
import app.databinding.ChooseProfileBinding2;
import app.databinding.ClockMenuBinding;
import app.databinding.ConsentFragmentBindingImpl;
import app.databinding.ConsentItemBinding;
import app.databinding.ConsentsFragmentBinding;
import app.databinding.ContainerBinding2;
import app.databinding.ContentCardBinding;
import app.databinding.ContentCardBinding3;
import app.databinding.ContentCardBindingImpl;
import app.databinding.ContentCardItemBinding;
import app.databinding.ContractNumberBinding;
import app.databinding.CountdownBinding;
import app.databinding.DateItemBinding;
import app.databinding.DebugMenuBinding;
import app.databinding.DescriptionBinding;
import app.databinding.DescriptionBinding2;
import app.databinding.DevicesListBinding;
import app.databinding.DeviceItemBinding;
import app.databinding.DialogBinding;
import app.databinding.EditListBindingImpl;
import app.databinding.EpgCardDataBindingImpl;
import app.databinding.EpgDimLayerBinding;
import app.databinding.EpgFragmentBinding;
import app.databinding.ErrorDialogBinding;
import app.databinding.ErrorScreenBinding;
import app.databinding.FavoriteItemBindingImpl;
import app.databinding.FavoritesEmptyBinding;
import app.databinding.FragmentPageBindingImpl;
import app.databinding.FragmentTitleBindingImpl;
import app.databinding.FrameBinding2;
import app.databinding.FrameContainerBinding;
import app.databinding.FragmentSeriesBinding;
import app.databinding.FrameContainerBindingImpl;
import app.databinding.FrameContainerBindingImpl2;
import app.databinding.GridFragmentBinding;
import app.databinding.ImageCardBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.InactivityCountdownBinding;
import app.databinding.InterestItemBinding2;
import app.databinding.InterestsDataBindingImpl;
import app.databinding.LanguageBinding;
import app.databinding.LanguageBinding2;
import app.databinding.LinearDataBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.LoginDataBindingImpl;
import app.databinding.MainBinding;
import app.databinding.MainButtonBinding;
import app.databinding.MainContainerBinding;
import app.databinding.MainContentBinding;
import app.databinding.EmptyContainerBinding;
import app.databinding.MainMenuItemBinding2;
import app.databinding.MenuItemBinding;
import app.databinding.MovieDetailsBindingImpl;
import app.databinding.NextPlaybackDialogBinding;
import app.databinding.NoRecordsBindingImpl;
import app.databinding.PackDetailsBinding;
import app.databinding.PackDialogBinding;
import app.databinding.PackDialogBinding2;
import app.databinding.PackNotificationBinding;
import app.databinding.PackPurchasedBindingImpl;
import app.databinding.PlaceholderContainerBinding;
import app.databinding.PlayableDetailsBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.PlayerScreenBindingImpl;
import app.databinding.PriceViewBinding;
import app.databinding.ProfileBinding2;
import app.databinding.ProfileBinding3;
import app.databinding.ProfileDataBindingImpl;
import app.databinding.ProfileEditBindingImpl;
import app.databinding.ProfileHeaderBindingImpl;
import app.databinding.ProgramRowBinding2;
import app.databinding.ReadTermsBinding;
import app.databinding.RecordTabBindingImpl;
import app.databinding.RootLayoutBinding;
import app.databinding.ScreenWithBackButtonBindingImpl;
import app.databinding.ScrollListButtonBinding;
import app.databinding.SearchBarBinding2;
import app.databinding.SeasonBinding;
import app.databinding.SpeedTestBinding;
import app.databinding.SplashScreenBinding;
import app.databinding.StraumeDialogBinding;
import app.databinding.SubscriptionDetailsBinding;
import app.databinding.SubscriptionPackBinding;
import app.databinding.TechInfoBinding;
import app.databinding.TechInfoConfirmBindingImpl;
import app.databinding.TechInfoDataBindingImpl;
import app.databinding.TechInfoMenuItemBinding;
import app.databinding.TermsBindingImpl;
import app.databinding.TextBindingImpl;
import app.databinding.TextDataBindingImpl;
import app.databinding.TimerContentBinding;
import app.databinding.TitleDataBindingImpl;
import app.databinding.TitleDescriptionBinding;
import app.databinding.TitleIconBinding;
import app.databinding.TutorialOverlayBindingImpl;
import app.databinding.TveBannerBindingImpl;
import app.databinding.TveCodeFragmentBindingImpl;
import app.databinding.UpdatePromptBinding;
import app.databinding.VersionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the data binding runtime calls these overrides. Instances have no
 * fields of their own: both lookup tables are static and are filled by static blocks when the
 * class loads, before any method here can read them. Dispatch for a single root is split across
 * two methods, getDataBinder for internal ids 1 to 100 and getDataBinderByTag for the rest, while
 * multi-root layouts use the View[] overload.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout ids are dense, start at 1 and follow the alphabetical order of the layout
   * names, ending at 122. Zero is never used as an id because SparseIntArray.get returns 0 for a
   * key it does not hold, and getDataBinder treats that 0 as an unknown layout. Adding a layout
   * means a new constant here, a put in the static block below, a case in one of the switches and
   * an entry in LAYOUT_IDS_BY_TAG; otherwise lookups for it fall through to null or to 0.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPLAYER = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ADDPROFILECARDITEM = 5;

  private static final int LAYOUT_BACKBUTTONVIEW = 6;

  private static final int LAYOUT_CARDVIEW = 7;

  private static final int LAYOUT_CHANNELLISTFRAGMENT = 8;

  private static final int LAYOUT_CHANNELPANELFRAGMENT = 9;

  private static final int LAYOUT_CREATECHANNELLISTFRAGMENT = 10;

  /**
   * Id 11 is one of the five layouts whose binding constructor takes a View array. It has a case
   * in both getDataBinder overloads, and the single-view one wraps its root in a one-element
   * array.
   */
  private static final int LAYOUT_CUSTOMGRIDTITLEVIEW = 11;

  private static final int LAYOUT_DIALOGPACKNOTIFICATION = 12;

  private static final int LAYOUT_EPGPROGRAMROW = 13;

  private static final int LAYOUT_EPGTIMELINEROWITEM = 14;

  private static final int LAYOUT_ERRORDIALOG = 15;

  private static final int LAYOUT_FRAGMENTAUTHORIZATION = 16;

  private static final int LAYOUT_FRAGMENTCALENDAR = 17;

  private static final int LAYOUT_FRAGMENTCHOOSEIMAGEDIALOG = 18;

  private static final int LAYOUT_FRAGMENTCHOOSEPROFILE = 19;

  private static final int LAYOUT_FRAGMENTCLEARDATA = 20;

  private static final int LAYOUT_FRAGMENTCONSENT = 21;

  private static final int LAYOUT_FRAGMENTCONSENTPAGE = 22;

  private static final int LAYOUT_FRAGMENTDEFAULTLOGIN = 23;

  private static final int LAYOUT_FRAGMENTEDITMYCHANNELTITLEDIALOG = 24;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 25;

  private static final int LAYOUT_FRAGMENTGRIDCONTAINER = 26;

  private static final int LAYOUT_FRAGMENTINTERESTS = 27;

  private static final int LAYOUT_FRAGMENTLANGUAGECHOICE = 28;

  private static final int LAYOUT_FRAGMENTLIVESTREAM = 29;

  private static final int LAYOUT_FRAGMENTLOGIN = 30;

  private static final int LAYOUT_FRAGMENTMAINCONTENTTV = 31;

  private static final int LAYOUT_FRAGMENTMAINMENU = 32;

  private static final int LAYOUT_FRAGMENTMANAGEPROFILES = 33;

  private static final int LAYOUT_FRAGMENTMENUNAV = 34;

  private static final int LAYOUT_FRAGMENTMERGEACCOUNTS = 35;

  private static final int LAYOUT_FRAGMENTMISSINGRIGHTSDIALOG = 36;

  private static final int LAYOUT_FRAGMENTMYDEVICES = 37;

  private static final int LAYOUT_FRAGMENTMYRECORDSCATEGORY = 38;

  private static final int LAYOUT_FRAGMENTNEWTVPACKDIALOG = 39;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 40;

  private static final int LAYOUT_FRAGMENTPAGE = 41;

  /**
   * Id 42 belongs to the same multi-root group as id 11, so the View[] overload also has a case
   * for it.
   */
  private static final int LAYOUT_FRAGMENTPAGENOTFOUND = 42;

  private static final int LAYOUT_FRAGMENTPAGENOTFOUNDWRAPPER = 43;

  private static final int LAYOUT_FRAGMENTPAGEWRAPPER = 44;

  private static final int LAYOUT_FRAGMENTPLAYERCONTROL = 45;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 46;

  private static final int LAYOUT_FRAGMENTPROFILE = 47;

  private static final int LAYOUT_FRAGMENTREMINDERS = 48;

  private static final int LAYOUT_FRAGMENTSEARCH = 49;

  private static final int LAYOUT_FRAGMENTSERIES = 50;

  private static final int LAYOUT_FRAGMENTSPEEDTEST = 51;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 52;

  private static final int LAYOUT_FRAGMENTTECHINFO = 53;

  private static final int LAYOUT_FRAGMENTTECHINFOCATEGORY = 54;

  private static final int LAYOUT_FRAGMENTTECHINFOCONFIRM = 55;

  private static final int LAYOUT_FRAGMENTTECHINFODETAILS = 56;

  private static final int LAYOUT_FRAGMENTTVPACKDIALOG = 57;

  private static final int LAYOUT_FRAGMENTTVSETUP = 58;

  private static final int LAYOUT_FRAGMENTUNSAVEDCHANGESDIALOG = 59;

  private static final int LAYOUT_FRAGMENTUPDATEPROMPT = 60;

  private static final int LAYOUT_FRAGMENTVIDEODETAILS = 61;

  private static final int LAYOUT_INACTIVITYWARNINGDIALOG = 62;

  private static final int LAYOUT_MENUITEM = 63;

  private static final int LAYOUT_NEXTPLAYBACKCOUNTDOWNDIALOG = 64;

  private static final int LAYOUT_PAGERITEM = 65;

  private static final int LAYOUT_PLAYLISTROWHEADER = 66;

  /**
   * Ids 67 and 68 are the adjacent pair of multi-root layouts. In either overload both are built
   * from a View array: the wrapped lone root or every root passed in.
   */
  private static final int LAYOUT_POSTERCARDVIEW = 67;

  private static final int LAYOUT_PROGRESSVIEW = 68;

  private static final int LAYOUT_PROMPTCHANNELLISTTITLEFRAGMENT = 69;

  private static final int LAYOUT_RICHSETUP = 70;

  private static final int LAYOUT_SMALLCHANNELCARDVIEW = 71;

  private static final int LAYOUT_SUBSCRIPTIONCARDITEM = 72;

  private static final int LAYOUT_SUBSCRIPTIONPACKCARDITEM = 73;

  private static final int LAYOUT_TIMERVIEW = 74;

  private static final int LAYOUT_TVPACKPURCHASEDVIEW = 75;

  private static final int LAYOUT_VIEWCALENDARBTN = 76;

  private static final int LAYOUT_VIEWCALENDARPAGEHEADER = 77;

  private static final int LAYOUT_VIEWCARDINFO = 78;

  private static final int LAYOUT_VIEWCHANNELEPGCARD = 79;

  private static final int LAYOUT_VIEWCHANNELINFO = 80;

  private static final int LAYOUT_VIEWCHANNELLISTADDBUTTON = 81;

  private static final int LAYOUT_VIEWCHANNELLISTEDITBTN = 82;

  private static final int LAYOUT_VIEWCHANNELPANELCARD = 83;

  private static final int LAYOUT_VIEWCHANNELPANELCREATELIST = 84;

  private static final int LAYOUT_VIEWCHANNELPANELLOADING = 85;

  private static final int LAYOUT_VIEWCHANNELTITLEPROMPT = 86;

  private static final int LAYOUT_VIEWCONSENT = 87;

  private static final int LAYOUT_VIEWCUSTOMCHANNELPANELCARD = 88;

  private static final int LAYOUT_VIEWDESCRIPTIONSECTION = 89;

  private static final int LAYOUT_VIEWDESCRIPTIONSECTIONWRAPPER = 90;

  private static final int LAYOUT_VIEWDEVICEITEM = 91;

  private static final int LAYOUT_VIEWDIALOGBUTTON = 92;

  private static final int LAYOUT_VIEWEPGCARD = 93;

  private static final int LAYOUT_VIEWEPGLISTSCROLLTOTOPBTN = 94;

  private static final int LAYOUT_VIEWEPGPANEL = 95;

  private static final int LAYOUT_VIEWIMAGE = 96;

  private static final int LAYOUT_VIEWINTERESTITEM = 97;

  private static final int LAYOUT_VIEWLANGUAGESELECTBUTTON = 98;

  private static final int LAYOUT_VIEWLIVESTREAMDETAILS = 99;

  /**
   * Id 100 is the last id with a case in the single-view getDataBinder switch. The range test (id
   * - 1) / 50 == 2 gives 99 / 50 = 1 for it, so it could never be handed on to getDataBinderByTag.
   */
  private static final int LAYOUT_VIEWMENUCARD = 100;

  /**
   * Id 101 starts the block resolved by getDataBinderByTag, because (101 - 1) / 50 = 2 passes the
   * range test in getDataBinder.
   */
  private static final int LAYOUT_VIEWMORECONTENTCARD = 101;

  private static final int LAYOUT_VIEWPLAYABLEDETAILS = 102;

  private static final int LAYOUT_VIEWPLAYERCONTROL = 103;

  private static final int LAYOUT_VIEWPLAYERPANELTUTORIAL = 104;

  private static final int LAYOUT_VIEWPLAYLISTDETAILS = 105;

  /**
   * Id 106 is the only multi-root layout above 100. Its single-view case therefore lives in
   * getDataBinderByTag, while its View[] case sits in the array overload.
   */
  private static final int LAYOUT_VIEWPRICE = 106;

  private static final int LAYOUT_VIEWPROFILECARDITEM = 107;

  private static final int LAYOUT_VIEWPROFILECARDITEMVERTICAL = 108;

  private static final int LAYOUT_VIEWPROFILECHOOSECARDITEM = 109;

  private static final int LAYOUT_VIEWSEARCHINFO = 110;

  private static final int LAYOUT_VIEWSEARCHROW = 111;

  private static final int LAYOUT_VIEWSEASONBTN = 112;

  private static final int LAYOUT_VIEWSERIESPLAYLISTDETAILS = 113;

  private static final int LAYOUT_VIEWSTRAUMEDIALOG = 114;

  private static final int LAYOUT_VIEWTECHINFOMENUCARD = 115;

  private static final int LAYOUT_VIEWTVPACK = 116;

  private static final int LAYOUT_VIEWTVEDIALOGBANNER = 117;

  private static final int LAYOUT_VIEWVERTICALCHANNELLIST = 118;

  private static final int LAYOUT_VIEWVERTICALCUSTOMCHANNELLIST = 119;

  private static final int LAYOUT_VIEWVERTICALEPG = 120;

  private static final int LAYOUT_VIEWVIDEOPLAYLISTDETAILS = 121;

  /**
   * Id 122 is the highest. It equals the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP and stays
   * under 151, so (122 - 1) / 50 = 2 still routes it to getDataBinderByTag. An id from 151 on
   * would give 3, and getDataBinder would return null for it.
   */
  private static final int LAYOUT_VIEWYOURRECORDSTAB = 122;

  /**
   * Keyed by R.layout resource id, valued by the internal ids above. SparseIntArray keeps its keys
   * sorted and finds them by binary search. A capacity of 122 matches the number of puts, so
   * filling it does not grow its arrays. Every method in this class only reads it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(122);

  static {
    // Each put pairs one layout resource with its constant, one put per constant from 1 to 122, so
    // each internal id is reached from exactly one R.layout id. The block runs at class load,
    // before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_profile_card_item, LAYOUT_ADDPROFILECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.back_button_view, LAYOUT_BACKBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view, LAYOUT_CARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_list_fragment, LAYOUT_CHANNELLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_panel_fragment, LAYOUT_CHANNELPANELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_channel_list_fragment, LAYOUT_CREATECHANNELLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_grid_title_view, LAYOUT_CUSTOMGRIDTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pack_notification, LAYOUT_DIALOGPACKNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_program_row, LAYOUT_EPGPROGRAMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_timeline_row_item, LAYOUT_EPGTIMELINEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_dialog, LAYOUT_ERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorization, LAYOUT_FRAGMENTAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_image_dialog, LAYOUT_FRAGMENTCHOOSEIMAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_profile, LAYOUT_FRAGMENTCHOOSEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clear_data, LAYOUT_FRAGMENTCLEARDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consent, LAYOUT_FRAGMENTCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consent_page, LAYOUT_FRAGMENTCONSENTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_default_login, LAYOUT_FRAGMENTDEFAULTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_my_channel_title_dialog, LAYOUT_FRAGMENTEDITMYCHANNELTITLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grid_container, LAYOUT_FRAGMENTGRIDCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interests, LAYOUT_FRAGMENTINTERESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_choice, LAYOUT_FRAGMENTLANGUAGECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livestream, LAYOUT_FRAGMENTLIVESTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_content_tv, LAYOUT_FRAGMENTMAINCONTENTTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_menu, LAYOUT_FRAGMENTMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_profiles, LAYOUT_FRAGMENTMANAGEPROFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_nav, LAYOUT_FRAGMENTMENUNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merge_accounts, LAYOUT_FRAGMENTMERGEACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missing_rights_dialog, LAYOUT_FRAGMENTMISSINGRIGHTSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_devices, LAYOUT_FRAGMENTMYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_records_category, LAYOUT_FRAGMENTMYRECORDSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_tv_pack_dialog, LAYOUT_FRAGMENTNEWTVPACKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page, LAYOUT_FRAGMENTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_not_found, LAYOUT_FRAGMENTPAGENOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_not_found_wrapper, LAYOUT_FRAGMENTPAGENOTFOUNDWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_wrapper, LAYOUT_FRAGMENTPAGEWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_control, LAYOUT_FRAGMENTPLAYERCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reminders, LAYOUT_FRAGMENTREMINDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series, LAYOUT_FRAGMENTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speedtest, LAYOUT_FRAGMENTSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tech_info, LAYOUT_FRAGMENTTECHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tech_info_category, LAYOUT_FRAGMENTTECHINFOCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tech_info_confirm, LAYOUT_FRAGMENTTECHINFOCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tech_info_details, LAYOUT_FRAGMENTTECHINFODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_pack_dialog, LAYOUT_FRAGMENTTVPACKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_setup, LAYOUT_FRAGMENTTVSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unsaved_changes_dialog, LAYOUT_FRAGMENTUNSAVEDCHANGESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_prompt, LAYOUT_FRAGMENTUPDATEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_details, LAYOUT_FRAGMENTVIDEODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inactivity_warning_dialog, LAYOUT_INACTIVITYWARNINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_playback_countdown_dialog, LAYOUT_NEXTPLAYBACKCOUNTDOWNDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item, LAYOUT_PAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_row_header, LAYOUT_PLAYLISTROWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_card_view, LAYOUT_POSTERCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_view, LAYOUT_PROGRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prompt_channel_list_title_fragment, LAYOUT_PROMPTCHANNELLISTTITLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rich_setup, LAYOUT_RICHSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_channel_card_view, LAYOUT_SMALLCHANNELCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_card_item, LAYOUT_SUBSCRIPTIONCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_pack_card_item, LAYOUT_SUBSCRIPTIONPACKCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_view, LAYOUT_TIMERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tv_pack_purchased_view, LAYOUT_TVPACKPURCHASEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_btn, LAYOUT_VIEWCALENDARBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_page_header, LAYOUT_VIEWCALENDARPAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_info, LAYOUT_VIEWCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_channel_epg_card, LAYOUT_VIEWCHANNELEPGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_channel_info, LAYOUT_VIEWCHANNELINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_channel_list_add_button, LAYOUT_VIEWCHANNELLISTADDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_channel_list_edit_btn, LAYOUT_VIEWCHANNELLISTEDITBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_channel_panel_card, LAYOUT_VIEWCHANNELPANELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_channel_panel_create_list, LAYOUT_VIEWCHANNELPANELCREATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_channel_panel_loading, LAYOUT_VIEWCHANNELPANELLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_channel_title_prompt, LAYOUT_VIEWCHANNELTITLEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_consent, LAYOUT_VIEWCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_channel_panel_card, LAYOUT_VIEWCUSTOMCHANNELPANELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_description_section, LAYOUT_VIEWDESCRIPTIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_description_section_wrapper, LAYOUT_VIEWDESCRIPTIONSECTIONWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_device_item, LAYOUT_VIEWDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dialog_button, LAYOUT_VIEWDIALOGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_epg_card, LAYOUT_VIEWEPGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_epg_list_scroll_to_top_btn, LAYOUT_VIEWEPGLISTSCROLLTOTOPBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_epg_panel, LAYOUT_VIEWEPGPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_image, LAYOUT_VIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_interest_item, LAYOUT_VIEWINTERESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_language_select_button, LAYOUT_VIEWLANGUAGESELECTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_livestream_details, LAYOUT_VIEWLIVESTREAMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_card, LAYOUT_VIEWMENUCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_content_card, LAYOUT_VIEWMORECONTENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playable_details, LAYOUT_VIEWPLAYABLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_control, LAYOUT_VIEWPLAYERCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_panel_tutorial, LAYOUT_VIEWPLAYERPANELTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playlist_details, LAYOUT_VIEWPLAYLISTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_price, LAYOUT_VIEWPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_card_item, LAYOUT_VIEWPROFILECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_card_item_vertical, LAYOUT_VIEWPROFILECARDITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_choose_card_item, LAYOUT_VIEWPROFILECHOOSECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_info, LAYOUT_VIEWSEARCHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_row, LAYOUT_VIEWSEARCHROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_season_btn, LAYOUT_VIEWSEASONBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_series_playlist_details, LAYOUT_VIEWSERIESPLAYLISTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_straume_dialog, LAYOUT_VIEWSTRAUMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tech_info_menu_card, LAYOUT_VIEWTECHINFOMENUCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tv_pack, LAYOUT_VIEWTVPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tve_dialog_banner, LAYOUT_VIEWTVEDIALOGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vertical_channel_list, LAYOUT_VIEWVERTICALCHANNELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vertical_custom_channel_list, LAYOUT_VIEWVERTICALCUSTOMCHANNELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vertical_epg, LAYOUT_VIEWVERTICALEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_playlist_details, LAYOUT_VIEWVIDEOPLAYLISTDETAILS);
    // Last put. A layout resource left out of these puts reads back as 0, and both getDataBinder
    // overloads then return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_your_records_tab, LAYOUT_VIEWYOURRECORDSTAB);
  }

  /**
   * Builds the binding for a single root view. The R.layout id is first mapped to an internal id,
   * and an unknown id skips everything and yields null. For a known id the root's tag must be
   * present and must equal the one string listed for that layout, otherwise an exception is
   * thrown. Ids 1 to 100 are handled by the switch here; higher ids are passed, with the tag
   * already read, to getDataBinderByTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.fragment_series maps to 50, and R.layout.view_price maps to 106. A
    // resource id not in the table maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The 0 returned for an absent key fails this test, so unknown layouts reach the final return
    // null without the view's tag ever being read.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every comparison and by the delegate call, so
      // getDataBinderByTag never reads it from the view again.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a RuntimeException, before any case
      // runs. An unknown layout with no tag never reaches this check and just returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below either returns a new binding or throws, so control leaves this switch
      // only for ids that have no case here, which are the ids above 100.
      switch(localizedLayoutId) {
        // Trace: activity_login maps to 1. The tag must equal the string below exactly, and then a
        // LoginDataBindingImpl is built on the given view with the given component.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginDataBindingImpl(bindingComponent, view);
          }
          // Any other tag value for this layout, such as the same name ending in _1, throws
          // IllegalArgumentException naming the layout and the received tag. No other case is
          // tried.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new app.databinding.MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new PlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            // activity_splash is id 4. A root tagged for another layout, say
            // "layout/activity_main_0", still throws here, because the case is chosen by the
            // layout id and the tag only has to confirm it.
            return new SplashScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPROFILECARDITEM: {
          if ("layout/add_profile_card_item_0".equals(tag)) {
            return new ProfileBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_profile_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKBUTTONVIEW: {
          if ("layout/back_button_view_0".equals(tag)) {
            return new ReadTermsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for back_button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDVIEW: {
          if ("layout/card_view_0".equals(tag)) {
            return new ContentCardBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELLISTFRAGMENT: {
          if ("layout/channel_list_fragment_0".equals(tag)) {
            return new ChannelPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for channel_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELPANELFRAGMENT: {
          if ("layout/channel_panel_fragment_0".equals(tag)) {
            return new ChannelListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for channel_panel_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATECHANNELLISTFRAGMENT: {
          if ("layout/create_channel_list_fragment_0".equals(tag)) {
            return new ChannelListEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_channel_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMGRIDTITLEVIEW: {
          if ("layout/custom_grid_title_view_0".equals(tag)) {
            // custom_grid_title_view (id 11) has a binding constructor that takes a View array, so
            // the single root is wrapped in a one-element array. The View[] overload builds the
            // same class from every root it is given.
            return new TextBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for custom_grid_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPACKNOTIFICATION: {
          if ("layout/dialog_pack_notification_0".equals(tag)) {
            return new PackNotificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pack_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_EPGPROGRAMROW: {
          if ("layout/epg_program_row_0".equals(tag)) {
            return new ProgramRowBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epg_program_row is invalid. Received: " + tag);
        }
        case  LAYOUT_EPGTIMELINEROWITEM: {
          if ("layout/epg_timeline_row_item_0".equals(tag)) {
            // epg_timeline_row_item maps to 14. Unlike the array-wrapped cases, the view is passed
            // directly, because this binding's constructor is called with one View.
            return new TextDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epg_timeline_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORDIALOG: {
          if ("layout/error_dialog_0".equals(tag)) {
            return new ErrorDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for error_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORIZATION: {
          if ("layout/fragment_authorization_0".equals(tag)) {
            return new BackButtonLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEIMAGEDIALOG: {
          if ("layout/fragment_choose_image_dialog_0".equals(tag)) {
            return new ChooseImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEPROFILE: {
          if ("layout/fragment_choose_profile_0".equals(tag)) {
            return new ChooseProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEARDATA: {
          if ("layout/fragment_clear_data_0".equals(tag)) {
            return new DebugMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clear_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONSENT: {
          if ("layout/fragment_consent_0".equals(tag)) {
            return new ConsentsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONSENTPAGE: {
          if ("layout/fragment_consent_page_0".equals(tag)) {
            return new ConsentFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consent_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEFAULTLOGIN: {
          if ("layout/fragment_default_login_0".equals(tag)) {
            // This layout is built with EmptyContainerBinding (a ContainerBinding3). The tag
            // check is the same as in the other cases.
            return new EmptyContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_default_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITMYCHANNELTITLEDIALOG: {
          if ("layout/fragment_edit_my_channel_title_dialog_0".equals(tag)) {
            return new ChannelTitleDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_my_channel_title_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new ProfileEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRIDCONTAINER: {
          if ("layout/fragment_grid_container_0".equals(tag)) {
            return new GridFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grid_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERESTS: {
          if ("layout/fragment_interests_0".equals(tag)) {
            return new InterestsDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGECHOICE: {
          if ("layout/fragment_language_choice_0".equals(tag)) {
            return new LanguageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESTREAM: {
          if ("layout/fragment_livestream_0".equals(tag)) {
            return new RootLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_livestream is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        // fragment_main_content_tv maps to 31 and is built as an EpgFragmentBinding. To change
        // which class a layout gets, only its case needs editing, since neither lookup table holds
        // class names.
        case  LAYOUT_FRAGMENTMAINCONTENTTV: {
          if ("layout/fragment_main_content_tv_0".equals(tag)) {
            return new EpgFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_content_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMENU: {
          if ("layout/fragment_main_menu_0".equals(tag)) {
            return new ClockMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEPROFILES: {
          if ("layout/fragment_manage_profiles_0".equals(tag)) {
            return new ChooseProfileBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_profiles is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUNAV: {
          if ("layout/fragment_menu_nav_0".equals(tag)) {
            return new MainContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMERGEACCOUNTS: {
          if ("layout/fragment_merge_accounts_0".equals(tag)) {
            return new TveCodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merge_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSINGRIGHTSDIALOG: {
          if ("layout/fragment_missing_rights_dialog_0".equals(tag)) {
            return new ErrorScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missing_rights_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDEVICES: {
          if ("layout/fragment_my_devices_0".equals(tag)) {
            return new DevicesListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYRECORDSCATEGORY: {
          if ("layout/fragment_my_records_category_0".equals(tag)) {
            return new NoRecordsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_records_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWTVPACKDIALOG: {
          if ("layout/fragment_new_tv_pack_dialog_0".equals(tag)) {
            return new PackDialogBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_tv_pack_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new LinearDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGE: {
          if ("layout/fragment_page_0".equals(tag)) {
            return new FrameBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGENOTFOUND: {
          if ("layout/fragment_page_not_found_0".equals(tag)) {
            // fragment_page_not_found (id 42) is built from a one-element array here for the same
            // reason as id 11. Its multi-root counterpart is in the View[] overload.
            return new BackButtonTitleBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for fragment_page_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGENOTFOUNDWRAPPER: {
          if ("layout/fragment_page_not_found_wrapper_0".equals(tag)) {
            return new FragmentTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_not_found_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEWRAPPER: {
          if ("layout/fragment_page_wrapper_0".equals(tag)) {
            return new EpgDimLayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYERCONTROL: {
          if ("layout/fragment_player_control_0".equals(tag)) {
            return new MainContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new FrameContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FavoritesEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDERS: {
          if ("layout/fragment_reminders_0".equals(tag)) {
            return new ScreenWithBackButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminders is invalid. Received: " + tag);
        }
        // fragment_search (49) and fragment_series (50) are neighbours both in the constant list
        // and in this switch. The order of the cases has no effect on dispatch; only the constant
        // values matter.
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new PlaceholderContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIES: {
          if ("layout/fragment_series_0".equals(tag)) {
            return new FragmentSeriesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEEDTEST: {
          if ("layout/fragment_speedtest_0".equals(tag)) {
            return new app.databinding.SpeedTestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speedtest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new SubscriptionDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTECHINFO: {
          if ("layout/fragment_tech_info_0".equals(tag)) {
            return new TechInfoDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tech_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTECHINFOCATEGORY: {
          if ("layout/fragment_tech_info_category_0".equals(tag)) {
            return new VersionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tech_info_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTECHINFOCONFIRM: {
          if ("layout/fragment_tech_info_confirm_0".equals(tag)) {
            return new TechInfoConfirmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tech_info_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTECHINFODETAILS: {
          if ("layout/fragment_tech_info_details_0".equals(tag)) {
            return new TechInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tech_info_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTVPACKDIALOG: {
          if ("layout/fragment_tv_pack_dialog_0".equals(tag)) {
            return new PackDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_pack_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTVSETUP: {
          if ("layout/fragment_tv_setup_0".equals(tag)) {
            return new AddChannelsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNSAVEDCHANGESDIALOG: {
          if ("layout/fragment_unsaved_changes_dialog_0".equals(tag)) {
            return new DialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unsaved_changes_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPROMPT: {
          if ("layout/fragment_update_prompt_0".equals(tag)) {
            return new UpdatePromptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEODETAILS: {
          if ("layout/fragment_video_details_0".equals(tag)) {
            return new FrameContainerBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_details is invalid. Received: " + tag);
        }
        // inactivity_warning_dialog maps to 62. Like every case, the comparison calls equals on
        // the literal, so a tag of another type, such as an Integer, simply fails the test and
        // throws.
        case  LAYOUT_INACTIVITYWARNINGDIALOG: {
          if ("layout/inactivity_warning_dialog_0".equals(tag)) {
            return new InactivityCountdownBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inactivity_warning_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEM: {
          if ("layout/menu_item_0".equals(tag)) {
            return new MainMenuItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTPLAYBACKCOUNTDOWNDIALOG: {
          if ("layout/next_playback_countdown_dialog_0".equals(tag)) {
            return new NextPlaybackDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for next_playback_countdown_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEM: {
          if ("layout/pager_item_0".equals(tag)) {
            return new app.databinding.ImageOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTROWHEADER: {
          if ("layout/playlist_row_header_0".equals(tag)) {
            return new TitleDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_row_header is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERCARDVIEW: {
          if ("layout/poster_card_view_0".equals(tag)) {
            // poster_card_view (id 67) wraps its lone root in an array. getDataBinder(View[])
            // handles the same layout when several roots are available.
            return new ContentCardBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for poster_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSVIEW: {
          if ("layout/progress_view_0".equals(tag)) {
            // This uses the same one-element wrapping as id 67. The array holds only this root, so
            // the binding is given a single view even though its constructor accepts many.
            return new FrameContainerBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMPTCHANNELLISTTITLEFRAGMENT: {
          if ("layout/prompt_channel_list_title_fragment_0".equals(tag)) {
            return new ChannelTitlePromptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prompt_channel_list_title_fragment is invalid. Received: " + tag);
        }
        // rich_setup maps to 70. Its tag check follows the layout's resource name, not the
        // binding's class name, since that string is what LAYOUT_IDS_BY_TAG stores for
        // R.layout.rich_setup.
        case  LAYOUT_RICHSETUP: {
          if ("layout/rich_setup_0".equals(tag)) {
            return new ContainerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rich_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_SMALLCHANNELCARDVIEW: {
          if ("layout/small_channel_card_view_0".equals(tag)) {
            return new ContentCardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for small_channel_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONCARDITEM: {
          if ("layout/subscription_card_item_0".equals(tag)) {
            return new ContractNumberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subscription_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONPACKCARDITEM: {
          if ("layout/subscription_pack_card_item_0".equals(tag)) {
            return new SubscriptionPackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subscription_pack_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMERVIEW: {
          if ("layout/timer_view_0".equals(tag)) {
            return new TimerContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for timer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TVPACKPURCHASEDVIEW: {
          if ("layout/tv_pack_purchased_view_0".equals(tag)) {
            return new PackPurchasedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tv_pack_purchased_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDARBTN: {
          if ("layout/view_calendar_btn_0".equals(tag)) {
            return new DateItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDARPAGEHEADER: {
          if ("layout/view_calendar_page_header_0".equals(tag)) {
            return new CalendarSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_page_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARDINFO: {
          if ("layout/view_card_info_0".equals(tag)) {
            return new ContentCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_card_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHANNELEPGCARD: {
          if ("layout/view_channel_epg_card_0".equals(tag)) {
            return new ChannelEpgItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_channel_epg_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHANNELINFO: {
          if ("layout/view_channel_info_0".equals(tag)) {
            return new ChannelInfoDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_channel_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHANNELLISTADDBUTTON: {
          if ("layout/view_channel_list_add_button_0".equals(tag)) {
            return new MainButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_channel_list_add_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHANNELLISTEDITBTN: {
          if ("layout/view_channel_list_edit_btn_0".equals(tag)) {
            return new EditListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_channel_list_edit_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHANNELPANELCARD: {
          if ("layout/view_channel_panel_card_0".equals(tag)) {
            return new ChannelCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_channel_panel_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHANNELPANELCREATELIST: {
          if ("layout/view_channel_panel_create_list_0".equals(tag)) {
            return new AddChannelListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_channel_panel_create_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHANNELPANELLOADING: {
          if ("layout/view_channel_panel_loading_0".equals(tag)) {
            return new ChannelListLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_channel_panel_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHANNELTITLEPROMPT: {
          if ("layout/view_channel_title_prompt_0".equals(tag)) {
            return new ChannelTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_channel_title_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONSENT: {
          if ("layout/view_consent_0".equals(tag)) {
            return new ConsentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMCHANNELPANELCARD: {
          if ("layout/view_custom_channel_panel_card_0".equals(tag)) {
            return new ChannelCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_channel_panel_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDESCRIPTIONSECTION: {
          if ("layout/view_description_section_0".equals(tag)) {
            return new DescriptionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_description_section is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDESCRIPTIONSECTIONWRAPPER: {
          if ("layout/view_description_section_wrapper_0".equals(tag)) {
            return new TermsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_description_section_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEVICEITEM: {
          if ("layout/view_device_item_0".equals(tag)) {
            return new DeviceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDIALOGBUTTON: {
          if ("layout/view_dialog_button_0".equals(tag)) {
            return new TitleIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEPGCARD: {
          if ("layout/view_epg_card_0".equals(tag)) {
            return new EpgCardDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_epg_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEPGLISTSCROLLTOTOPBTN: {
          if ("layout/view_epg_list_scroll_to_top_btn_0".equals(tag)) {
            return new ScrollListButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_epg_list_scroll_to_top_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEPGPANEL: {
          if ("layout/view_epg_panel_0".equals(tag)) {
            return new ChannelEpgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_epg_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMAGE: {
          if ("layout/view_image_0".equals(tag)) {
            return new ImageCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINTERESTITEM: {
          if ("layout/view_interest_item_0".equals(tag)) {
            return new InterestItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_interest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLANGUAGESELECTBUTTON: {
          if ("layout/view_language_select_button_0".equals(tag)) {
            return new LanguageBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_language_select_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIVESTREAMDETAILS: {
          if ("layout/view_livestream_details_0".equals(tag)) {
            return new CountdownBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_livestream_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUCARD: {
          if ("layout/view_menu_card_0".equals(tag)) {
            // view_menu_card is id 100, the last case of this switch. After it only an id from 101
            // upward can reach the range test below.
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_menu_card is invalid. Received: " + tag);
        }
      }
      // Layouts 101 to 150 are resolved by a separate method.
      if ((localizedLayoutId - 1) / 50 == 2) {
        // Integer division makes the test true for ids 101 through 150: 101 gives 100 / 50 = 2 and
        // 122 gives 121 / 50 = 2. The tag, already checked for null, is passed along. Whatever
        // getDataBinderByTag returns or throws becomes the result here.
        return getDataBinderByTag(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when an internal id
    // misses both this switch and the range test. Null tells the caller that this mapper has no
    // binding for the layout.
    return null;
  }

  /**
   * Builds a binding from several root views at once. Only the five multi-root layouts have cases;
   * any other known layout, and any unknown one, returns null rather than throwing. The tag rules
   * are the same as in the single-view overload, but they apply only to the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before the lookup, which also guarantees that views[0]
    // below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload; for R.layout.view_price it yields
    // 106.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. The tags of the remaining views are never looked at.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a missing tag on the first root of a known layout throws,
      // even for layouts that have no case in this switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No range test follows this switch, so id 106 is matched here directly instead of being
      // delegated as it is in the single-view path.
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMGRIDTITLEVIEW: {
          if ("layout/custom_grid_title_view_0".equals(tag)) {
            // The whole array goes to the constructor, so the binding receives every root, not
            // just the tagged first one.
            return new TextBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_grid_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGENOTFOUND: {
          if ("layout/fragment_page_not_found_0".equals(tag)) {
            return new BackButtonTitleBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for fragment_page_not_found is invalid. Received: " + tag);
        }
        // view_price (106) sits among much lower ids here. Switch case order does not affect which
        // case matches.
        case  LAYOUT_VIEWPRICE: {
          if ("layout/view_price_0".equals(tag)) {
            return new PriceViewBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_price is invalid. Received: " + tag);
        }
        // poster_card_view (67) here and progress_view (68) below mirror their single-view cases,
        // except that every root is passed instead of one wrapped view.
        case  LAYOUT_POSTERCARDVIEW: {
          if ("layout/poster_card_view_0".equals(tag)) {
            return new ContentCardBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for poster_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSVIEW: {
          if ("layout/progress_view_0".equals(tag)) {
            return new FrameContainerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layout id, or for a known layout with no multi-root case, such as
    // activity_login (1). Neither of these throws; the caller just gets null.
    return null;
  }

  /**
   * Second half of single-view dispatch, for internal ids 101 to 122. It takes the id and tag
   * already computed by getDataBinder instead of the R.layout id, and does no lookup and no null
   * check of its own. Called directly with an id of 100 or less, it matches no case and returns
   * null. Called with a null tag for a handled id, every equals test fails and it throws
   * IllegalArgumentException reporting null.
   */
  public final ViewDataBinding getDataBinderByTag(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Trace: R.layout.view_more_content_card maps to 101, and getDataBinder sees (101 - 1) / 50
      // == 2 and passes the tag here. The tag must equal the string below to get a
      // MenuItemBinding.
      case  LAYOUT_VIEWMORECONTENTCARD: {
        if ("layout/view_more_content_card_0".equals(tag)) {
          return new MenuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_more_content_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYABLEDETAILS: {
        if ("layout/view_playable_details_0".equals(tag)) {
          return new MovieDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_playable_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYERCONTROL: {
        if ("layout/view_player_control_0".equals(tag)) {
          return new PlayerControlsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_player_control is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYERPANELTUTORIAL: {
        if ("layout/view_player_panel_tutorial_0".equals(tag)) {
          return new TutorialOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_player_panel_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYLISTDETAILS: {
        if ("layout/view_playlist_details_0".equals(tag)) {
          return new FavoriteItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_playlist_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRICE: {
        if ("layout/view_price_0".equals(tag)) {
          // This is the one array-wrapped case in this method. view_price's binding takes a View
          // array, so the single root becomes a one-element array, while the View[] overload
          // passes all roots instead.
          return new PriceViewBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_price is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILECARDITEM: {
        if ("layout/view_profile_card_item_0".equals(tag)) {
          return new ProfileDataBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILECARDITEMVERTICAL: {
        if ("layout/view_profile_card_item_vertical_0".equals(tag)) {
          return new ProfileBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_card_item_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILECHOOSECARDITEM: {
        if ("layout/view_profile_choose_card_item_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_choose_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHINFO: {
        if ("layout/view_search_info_0".equals(tag)) {
          return new DescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHROW: {
        if ("layout/view_search_row_0".equals(tag)) {
          return new SearchBarBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEASONBTN: {
        if ("layout/view_season_btn_0".equals(tag)) {
          return new SeasonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_season_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSERIESPLAYLISTDETAILS: {
        if ("layout/view_series_playlist_details_0".equals(tag)) {
          return new PlayableDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_series_playlist_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTRAUMEDIALOG: {
        if ("layout/view_straume_dialog_0".equals(tag)) {
          return new StraumeDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_straume_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTECHINFOMENUCARD: {
        if ("layout/view_tech_info_menu_card_0".equals(tag)) {
          return new TechInfoMenuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_tech_info_menu_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTVPACK: {
        if ("layout/view_tv_pack_0".equals(tag)) {
          return new PackDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_tv_pack is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTVEDIALOGBANNER: {
        if ("layout/view_tve_dialog_banner_0".equals(tag)) {
          return new TveBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_tve_dialog_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVERTICALCHANNELLIST: {
        if ("layout/view_vertical_channel_list_0".equals(tag)) {
          return new ChannelGridBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_vertical_channel_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVERTICALCUSTOMCHANNELLIST: {
        if ("layout/view_vertical_custom_channel_list_0".equals(tag)) {
          return new ChannelListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_vertical_custom_channel_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVERTICALEPG: {
        if ("layout/view_vertical_epg_0".equals(tag)) {
          return new ChannelGridDataBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_vertical_epg is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVIDEOPLAYLISTDETAILS: {
        if ("layout/view_video_playlist_details_0".equals(tag)) {
          return new TitleDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_video_playlist_details is invalid. Received: " + tag);
      }
      // view_your_records_tab is id 122, the last case, and no internal id lies above it.
      case  LAYOUT_VIEWYOURRECORDSTAB: {
        if ("layout/view_your_records_tab_0".equals(tag)) {
          return new RecordTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_your_records_tab is invalid. Received: " + tag);
      }
    }
    // Only reached for an id without a case here. Through getDataBinder that cannot happen,
    // because each id from 101 to 122 has a case.
    return null;
  }

  /**
   * Root tag to layout resource id, for DataBindingUtil.bind(View): the root view of each layout
   * above carries the tag "layout/<name>_0".
   */
  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(244);

  static {
    // One entry per layout, 122 in all, and each key is the exact string its case compares the
    // root tag against. HashMap rounds the requested capacity of 244 up to 256, which with the
    // default load factor of 0.75 gives a threshold of 192, so the 122 puts never trigger a
    // resize.
    LAYOUT_IDS_BY_TAG.put("layout/activity_login_0", R.layout.activity_login);
    LAYOUT_IDS_BY_TAG.put("layout/activity_main_0", R.layout.activity_main);
    LAYOUT_IDS_BY_TAG.put("layout/activity_player_0", R.layout.activity_player);
    LAYOUT_IDS_BY_TAG.put("layout/activity_splash_0", R.layout.activity_splash);
    LAYOUT_IDS_BY_TAG.put("layout/add_profile_card_item_0", R.layout.add_profile_card_item);
    LAYOUT_IDS_BY_TAG.put("layout/back_button_view_0", R.layout.back_button_view);
    LAYOUT_IDS_BY_TAG.put("layout/card_view_0", R.layout.card_view);
    LAYOUT_IDS_BY_TAG.put("layout/channel_list_fragment_0", R.layout.channel_list_fragment);
    LAYOUT_IDS_BY_TAG.put("layout/channel_panel_fragment_0", R.layout.channel_panel_fragment);
    LAYOUT_IDS_BY_TAG.put("layout/create_channel_list_fragment_0", R.layout.create_channel_list_fragment);
    LAYOUT_IDS_BY_TAG.put("layout/custom_grid_title_view_0", R.layout.custom_grid_title_view);
    LAYOUT_IDS_BY_TAG.put("layout/dialog_pack_notification_0", R.layout.dialog_pack_notification);
    LAYOUT_IDS_BY_TAG.put("layout/epg_program_row_0", R.layout.epg_program_row);
    LAYOUT_IDS_BY_TAG.put("layout/epg_timeline_row_item_0", R.layout.epg_timeline_row_item);
    LAYOUT_IDS_BY_TAG.put("layout/error_dialog_0", R.layout.error_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_authorization_0", R.layout.fragment_authorization);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_choose_image_dialog_0", R.layout.fragment_choose_image_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_choose_profile_0", R.layout.fragment_choose_profile);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_clear_data_0", R.layout.fragment_clear_data);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_consent_0", R.layout.fragment_consent);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_consent_page_0", R.layout.fragment_consent_page);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_default_login_0", R.layout.fragment_default_login);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_edit_my_channel_title_dialog_0", R.layout.fragment_edit_my_channel_title_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_grid_container_0", R.layout.fragment_grid_container);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_interests_0", R.layout.fragment_interests);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_language_choice_0", R.layout.fragment_language_choice);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_livestream_0", R.layout.fragment_livestream);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_login_0", R.layout.fragment_login);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_main_content_tv_0", R.layout.fragment_main_content_tv);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_main_menu_0", R.layout.fragment_main_menu);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_manage_profiles_0", R.layout.fragment_manage_profiles);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_menu_nav_0", R.layout.fragment_menu_nav);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_merge_accounts_0", R.layout.fragment_merge_accounts);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_missing_rights_dialog_0", R.layout.fragment_missing_rights_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_my_devices_0", R.layout.fragment_my_devices);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_my_records_category_0", R.layout.fragment_my_records_category);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_new_tv_pack_dialog_0", R.layout.fragment_new_tv_pack_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_page_0", R.layout.fragment_page);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_page_not_found_0", R.layout.fragment_page_not_found);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_page_not_found_wrapper_0", R.layout.fragment_page_not_found_wrapper);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_page_wrapper_0", R.layout.fragment_page_wrapper);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_player_control_0", R.layout.fragment_player_control);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_profile_0", R.layout.fragment_profile);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_reminders_0", R.layout.fragment_reminders);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_search_0", R.layout.fragment_search);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_series_0", R.layout.fragment_series);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_speedtest_0", R.layout.fragment_speedtest);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_tech_info_0", R.layout.fragment_tech_info);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_tech_info_category_0", R.layout.fragment_tech_info_category);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_tech_info_confirm_0", R.layout.fragment_tech_info_confirm);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_tech_info_details_0", R.layout.fragment_tech_info_details);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_tv_pack_dialog_0", R.layout.fragment_tv_pack_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_tv_setup_0", R.layout.fragment_tv_setup);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_unsaved_changes_dialog_0", R.layout.fragment_unsaved_changes_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_update_prompt_0", R.layout.fragment_update_prompt);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_video_details_0", R.layout.fragment_video_details);
    LAYOUT_IDS_BY_TAG.put("layout/inactivity_warning_dialog_0", R.layout.inactivity_warning_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/menu_item_0", R.layout.menu_item);
    LAYOUT_IDS_BY_TAG.put("layout/next_playback_countdown_dialog_0", R.layout.next_playback_countdown_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/pager_item_0", R.layout.pager_item);
    LAYOUT_IDS_BY_TAG.put("layout/playlist_row_header_0", R.layout.playlist_row_header);
    LAYOUT_IDS_BY_TAG.put("layout/poster_card_view_0", R.layout.poster_card_view);
    LAYOUT_IDS_BY_TAG.put("layout/progress_view_0", R.layout.progress_view);
    LAYOUT_IDS_BY_TAG.put("layout/prompt_channel_list_title_fragment_0", R.layout.prompt_channel_list_title_fragment);
    LAYOUT_IDS_BY_TAG.put("layout/rich_setup_0", R.layout.rich_setup);
    LAYOUT_IDS_BY_TAG.put("layout/small_channel_card_view_0", R.layout.small_channel_card_view);
    LAYOUT_IDS_BY_TAG.put("layout/subscription_card_item_0", R.layout.subscription_card_item);
    LAYOUT_IDS_BY_TAG.put("layout/subscription_pack_card_item_0", R.layout.subscription_pack_card_item);
    LAYOUT_IDS_BY_TAG.put("layout/timer_view_0", R.layout.timer_view);
    LAYOUT_IDS_BY_TAG.put("layout/tv_pack_purchased_view_0", R.layout.tv_pack_purchased_view);
    LAYOUT_IDS_BY_TAG.put("layout/view_calendar_btn_0", R.layout.view_calendar_btn);
    LAYOUT_IDS_BY_TAG.put("layout/view_calendar_page_header_0", R.layout.view_calendar_page_header);
    LAYOUT_IDS_BY_TAG.put("layout/view_card_info_0", R.layout.view_card_info);
    LAYOUT_IDS_BY_TAG.put("layout/view_channel_epg_card_0", R.layout.view_channel_epg_card);
    LAYOUT_IDS_BY_TAG.put("layout/view_channel_info_0", R.layout.view_channel_info);
    LAYOUT_IDS_BY_TAG.put("layout/view_channel_list_add_button_0", R.layout.view_channel_list_add_button);
    LAYOUT_IDS_BY_TAG.put("layout/view_channel_list_edit_btn_0", R.layout.view_channel_list_edit_btn);
    LAYOUT_IDS_BY_TAG.put("layout/view_channel_panel_card_0", R.layout.view_channel_panel_card);
    LAYOUT_IDS_BY_TAG.put("layout/view_channel_panel_create_list_0", R.layout.view_channel_panel_create_list);
    LAYOUT_IDS_BY_TAG.put("layout/view_channel_panel_loading_0", R.layout.view_channel_panel_loading);
    LAYOUT_IDS_BY_TAG.put("layout/view_channel_title_prompt_0", R.layout.view_channel_title_prompt);
    LAYOUT_IDS_BY_TAG.put("layout/view_consent_0", R.layout.view_consent);
    LAYOUT_IDS_BY_TAG.put("layout/view_custom_channel_panel_card_0", R.layout.view_custom_channel_panel_card);
    LAYOUT_IDS_BY_TAG.put("layout/view_description_section_0", R.layout.view_description_section);
    LAYOUT_IDS_BY_TAG.put("layout/view_description_section_wrapper_0", R.layout.view_description_section_wrapper);
    LAYOUT_IDS_BY_TAG.put("layout/view_device_item_0", R.layout.view_device_item);
    LAYOUT_IDS_BY_TAG.put("layout/view_dialog_button_0", R.layout.view_dialog_button);
    LAYOUT_IDS_BY_TAG.put("layout/view_epg_card_0", R.layout.view_epg_card);
    LAYOUT_IDS_BY_TAG.put("layout/view_epg_list_scroll_to_top_btn_0", R.layout.view_epg_list_scroll_to_top_btn);
    LAYOUT_IDS_BY_TAG.put("layout/view_epg_panel_0", R.layout.view_epg_panel);
    LAYOUT_IDS_BY_TAG.put("layout/view_image_0", R.layout.view_image);
    LAYOUT_IDS_BY_TAG.put("layout/view_interest_item_0", R.layout.view_interest_item);
    LAYOUT_IDS_BY_TAG.put("layout/view_language_select_button_0", R.layout.view_language_select_button);
    LAYOUT_IDS_BY_TAG.put("layout/view_livestream_details_0", R.layout.view_livestream_details);
    LAYOUT_IDS_BY_TAG.put("layout/view_menu_card_0", R.layout.view_menu_card);
    LAYOUT_IDS_BY_TAG.put("layout/view_more_content_card_0", R.layout.view_more_content_card);
    LAYOUT_IDS_BY_TAG.put("layout/view_playable_details_0", R.layout.view_playable_details);
    LAYOUT_IDS_BY_TAG.put("layout/view_player_control_0", R.layout.view_player_control);
    LAYOUT_IDS_BY_TAG.put("layout/view_player_panel_tutorial_0", R.layout.view_player_panel_tutorial);
    LAYOUT_IDS_BY_TAG.put("layout/view_playlist_details_0", R.layout.view_playlist_details);
    // Example round trip: getLayoutId("layout/view_price_0") gives R.layout.view_price, and
    // INTERNAL_LAYOUT_ID_LOOKUP turns that into 106. getDataBinderByTag then builds a
    // PriceViewBinding after matching the same string.
    LAYOUT_IDS_BY_TAG.put("layout/view_price_0", R.layout.view_price);
    LAYOUT_IDS_BY_TAG.put("layout/view_profile_card_item_0", R.layout.view_profile_card_item);
    LAYOUT_IDS_BY_TAG.put("layout/view_profile_card_item_vertical_0", R.layout.view_profile_card_item_vertical);
    LAYOUT_IDS_BY_TAG.put("layout/view_profile_choose_card_item_0", R.layout.view_profile_choose_card_item);
    LAYOUT_IDS_BY_TAG.put("layout/view_search_info_0", R.layout.view_search_info);
    LAYOUT_IDS_BY_TAG.put("layout/view_search_row_0", R.layout.view_search_row);
    LAYOUT_IDS_BY_TAG.put("layout/view_season_btn_0", R.layout.view_season_btn);
    LAYOUT_IDS_BY_TAG.put("layout/view_series_playlist_details_0", R.layout.view_series_playlist_details);
    LAYOUT_IDS_BY_TAG.put("layout/view_straume_dialog_0", R.layout.view_straume_dialog);
    LAYOUT_IDS_BY_TAG.put("layout/view_tech_info_menu_card_0", R.layout.view_tech_info_menu_card);
    LAYOUT_IDS_BY_TAG.put("layout/view_tv_pack_0", R.layout.view_tv_pack);
    LAYOUT_IDS_BY_TAG.put("layout/view_tve_dialog_banner_0", R.layout.view_tve_dialog_banner);
    LAYOUT_IDS_BY_TAG.put("layout/view_vertical_channel_list_0", R.layout.view_vertical_channel_list);
    LAYOUT_IDS_BY_TAG.put("layout/view_vertical_custom_channel_list_0", R.layout.view_vertical_custom_channel_list);
    LAYOUT_IDS_BY_TAG.put("layout/view_vertical_epg_0", R.layout.view_vertical_epg);
    LAYOUT_IDS_BY_TAG.put("layout/view_video_playlist_details_0", R.layout.view_video_playlist_details);
    // Last entry. A tag missing here makes getLayoutId return 0, even if getDataBinder has a case
    // for that layout.
    LAYOUT_IDS_BY_TAG.put("layout/view_your_records_tab_0", R.layout.view_your_records_tab);
  }

  /**
   * Maps a root view's tag back to its R.layout id, and returns 0 for anything it does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. No null key is ever stored in the map, so this early return
    // gives the same answer the lookup would.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = LAYOUT_IDS_BY_TAG.get(tag);
    // The boxed Integer is checked before unboxing; without that check an unknown tag would throw
    // NullPointerException instead of returning 0. Example: "layout/menu_item_0" gives
    // R.layout.menu_item, and "layout/menu_item_1" gives 0.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The tree has no BR class, so property ids have no names here; the bindings notify plain ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Null comes back for every localId, 0 included, so nothing that asks this mapper for a
    // property name gets one.
    return null;
  }

  /**
   * Lists the other mappers that sit beside this one. Each call builds new mapper instances and a
   * new list, so nothing returned is shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the androidx base adapters library is first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second mapper comes from the lv.lmt.straume.common package. This class keeps no
    // reference to it after returning the list.
    result.add(new lv.lmt.straume.common.DataBinderMapperImpl());
    // A fresh ArrayList is returned on each call, so a caller may change it without affecting
    // later calls.
    return result;
  }
}
