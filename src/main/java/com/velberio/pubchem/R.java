package com.velberio.pubchem;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 */

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class color {
        public static final int black=0x7f060005;
        public static final int black_lighter=0x7f060009;
        public static final int gray=0x7f060007;
        public static final int gray_darker=0x7f060008;
        public static final int light_blue=0x7f06000a;
        public static final int light_green=0x7f060006;
        public static final int solid_blue=0x7f060001;
        public static final int solid_green=0x7f060002;
        public static final int solid_red=0x7f060000;
        public static final int solid_yellow=0x7f060003;
        public static final int white=0x7f060004;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int app_icon_title=0x7f020001;
        public static final int blue=0x7f02000d;
        public static final int green=0x7f02000e;
        public static final int ic_launcher=0x7f020002;
        public static final int menu_back=0x7f020003;
        public static final int menu_delete=0x7f020004;
        public static final int menu_email=0x7f020005;
        public static final int menu_pubchem_my_compound=0x7f020006;
        public static final int menu_pubchem_my_search=0x7f020007;
        public static final int menu_save_compound=0x7f020008;
        public static final int menu_select_all=0x7f020009;
        public static final int menu_sort=0x7f02000a;
        public static final int my_search_row_run=0x7f02000b;
        public static final int red=0x7f02000c;
        public static final int screen_background_black=0x7f020010;
        public static final int translucent_background=0x7f020011;
        public static final int translucent_background_darker=0x7f020012;
        public static final int transparent_background=0x7f020013;
        public static final int yellow=0x7f02000f;
    }
    public static final class id {
        public static final int ad=0x7f080028;
        public static final int compound_detail_webview=0x7f080000;
        public static final int list_article_checkbox=0x7f080011;
        public static final int list_compound=0x7f080001;
        public static final int list_compound_list=0x7f080002;
        public static final int list_row_compound=0x7f080003;
        public static final int list_row_compound_assay_active=0x7f08000f;
        public static final int list_row_compound_assay_all=0x7f08000e;
        public static final int list_row_compound_assay_layout=0x7f08000d;
        public static final int list_row_compound_cid=0x7f080007;
        public static final int list_row_compound_created_date=0x7f080008;
        public static final int list_row_compound_formula=0x7f08000c;
        public static final int list_row_compound_image=0x7f080012;
        public static final int list_row_compound_iupac=0x7f08000a;
        public static final int list_row_compound_molWeight=0x7f08000b;
        public static final int list_row_compound_pharmAction=0x7f080010;
        public static final int list_row_compound_synonym=0x7f080009;
        public static final int list_row_data_view=0x7f080006;
        public static final int list_row_load=0x7f080005;
        public static final int list_row_loading_view=0x7f080004;
        public static final int menu_compound_detail_back=0x7f080051;
        public static final int menu_compound_detail_email_compound=0x7f080053;
        public static final int menu_compound_detail_save_compound=0x7f080052;
        public static final int menu_list_compound_back=0x7f080056;
        public static final int menu_list_compound_email_compound=0x7f080055;
        public static final int menu_list_compound_save_compound=0x7f080054;
        public static final int menu_list_compound_save_search=0x7f080058;
        public static final int menu_list_compound_sort=0x7f080057;
        public static final int menu_my_compound_back=0x7f080059;
        public static final int menu_my_compound_delete=0x7f08005b;
        public static final int menu_my_compound_email_compound=0x7f08005c;
        public static final int menu_my_compound_select_all=0x7f08005a;
        public static final int menu_my_search_back=0x7f08005d;
        public static final int menu_my_search_delete=0x7f08005f;
        public static final int menu_my_search_select_all=0x7f08005e;
        public static final int menu_pubchem_my_compound=0x7f080061;
        public static final int menu_pubchem_my_search=0x7f080060;
        public static final int my_compound=0x7f080013;
        public static final int my_compound_list=0x7f080014;
        public static final int my_search=0x7f080015;
        public static final int my_search_list=0x7f080016;
        public static final int my_search_row_and=0x7f080023;
        public static final int my_search_row_bioassay=0x7f08001c;
        public static final int my_search_row_button_run=0x7f080021;
        public static final int my_search_row_checkbox=0x7f080022;
        public static final int my_search_row_chem_property=0x7f08001e;
        public static final int my_search_row_create_date=0x7f080019;
        public static final int my_search_row_element=0x7f08001d;
        public static final int my_search_row_layout=0x7f080017;
        public static final int my_search_row_result=0x7f08001f;
        public static final int my_search_row_stereo_chirality=0x7f08001a;
        public static final int my_search_row_stereo_ez=0x7f08001b;
        public static final int my_search_row_term=0x7f080018;
        public static final int my_search_row_time=0x7f080020;
        public static final int pubchem=0x7f080024;
        public static final int pubchem_bioassay_spinner=0x7f08002e;
        public static final int pubchem_button_clear=0x7f080026;
        public static final int pubchem_button_layout=0x7f080025;
        public static final int pubchem_button_search=0x7f080027;
        public static final int pubchem_create_date_from_button=0x7f08002a;
        public static final int pubchem_create_date_to_button=0x7f08002b;
        public static final int pubchem_element_spinner=0x7f08002f;
        public static final int pubchem_field_Complexity_from=0x7f080044;
        public static final int pubchem_field_Complexity_to=0x7f080045;
        public static final int pubchem_field_CovalentUnitCount_from=0x7f080042;
        public static final int pubchem_field_CovalentUnitCount_to=0x7f080043;
        public static final int pubchem_field_HeavyAtomCount_from=0x7f08003c;
        public static final int pubchem_field_HeavyAtomCount_to=0x7f08003d;
        public static final int pubchem_field_HydrogenBondAcceptorCount_from=0x7f080036;
        public static final int pubchem_field_HydrogenBondAcceptorCount_to=0x7f080037;
        public static final int pubchem_field_HydrogenBondDonorCount_from=0x7f080034;
        public static final int pubchem_field_HydrogenBondDonorCount_to=0x7f080035;
        public static final int pubchem_field_IsotopeAtomCount_from=0x7f08003e;
        public static final int pubchem_field_IsotopeAtomCount_to=0x7f08003f;
        public static final int pubchem_field_MolecularWeight_from=0x7f080030;
        public static final int pubchem_field_MolecularWeight_to=0x7f080031;
        public static final int pubchem_field_RotatableBondCount_from=0x7f080038;
        public static final int pubchem_field_RotatableBondCount_to=0x7f080039;
        public static final int pubchem_field_TPSA_from=0x7f08003a;
        public static final int pubchem_field_TPSA_to=0x7f08003b;
        public static final int pubchem_field_TautomerCount_from=0x7f080040;
        public static final int pubchem_field_TautomerCount_to=0x7f080041;
        public static final int pubchem_field_TotalFormalCharge_from=0x7f080046;
        public static final int pubchem_field_TotalFormalCharge_to=0x7f080047;
        public static final int pubchem_field_XLogP_from=0x7f080032;
        public static final int pubchem_field_XLogP_to=0x7f080033;
        public static final int pubchem_search_term_text=0x7f080029;
        public static final int pubchem_stere_chirality_spinner=0x7f08002c;
        public static final int pubchem_stere_ez_spinner=0x7f08002d;
        public static final int sort=0x7f080048;
        public static final int sort_by_cid=0x7f08004a;
        public static final int sort_by_date_created=0x7f08004c;
        public static final int sort_by_iupac=0x7f08004b;
        public static final int sort_by_mol_weight=0x7f08004d;
        public static final int sort_radio_group=0x7f080049;
        public static final int welcome=0x7f08004e;
        public static final int welcome_close=0x7f080050;
        public static final int welcome_content=0x7f08004f;
    }
    public static final class layout {
        public static final int compound_detail=0x7f030000;
        public static final int list_compound=0x7f030001;
        public static final int list_compound_row=0x7f030002;
        public static final int my_compound=0x7f030003;
        public static final int my_search=0x7f030004;
        public static final int my_search_row=0x7f030005;
        public static final int pubchem=0x7f030006;
        public static final int sort_compound=0x7f030007;
        public static final int welcome=0x7f030008;
    }
    public static final class menu {
        public static final int compound_detail=0x7f070000;
        public static final int list_compound=0x7f070001;
        public static final int my_compound=0x7f070002;
        public static final int my_search=0x7f070003;
        public static final int pubchem=0x7f070004;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int app_name_compound_detail=0x7f040002;
        public static final int app_name_compound_sort=0x7f040005;
        public static final int app_name_my_compound=0x7f040004;
        public static final int app_name_my_search=0x7f040003;
        public static final int app_name_welcome=0x7f040001;
        public static final int clear=0x7f040007;
        public static final int go=0x7f040009;
        public static final int list_compound_result=0x7f040025;
        public static final int list_compound_row_CID=0x7f040026;
        public static final int list_compound_row_iupac=0x7f040027;
        public static final int list_compound_row_mw=0x7f040028;
        public static final int list_compound_row_tested_in_assay=0x7f040029;
        public static final int list_loading=0x7f04002a;
        public static final int loading=0x7f040008;
        public static final int menu_back=0x7f04000f;
        public static final int menu_delete=0x7f040019;
        public static final int menu_email_compound=0x7f040013;
        public static final int menu_email_compounds=0x7f040015;
        public static final int menu_pubchem_my_compound=0x7f040011;
        public static final int menu_pubchem_my_search=0x7f040010;
        public static final int menu_save_compound=0x7f040012;
        public static final int menu_save_compounds=0x7f040014;
        public static final int menu_save_search=0x7f040017;
        public static final int menu_select_all=0x7f040018;
        public static final int menu_sort_compound=0x7f040016;
        public static final int pubchem_bioassay=0x7f040022;
        public static final int pubchem_chemical_properties=0x7f040023;
        public static final int pubchem_create_date=0x7f04001a;
        public static final int pubchem_create_date_from_hint=0x7f04001b;
        public static final int pubchem_create_date_to_hint=0x7f04001c;
        public static final int pubchem_elements=0x7f040024;
        public static final int pubchem_from=0x7f04001d;
        public static final int pubchem_search_term_hint=0x7f04001f;
        public static final int pubchem_stere_chirality=0x7f040020;
        public static final int pubchem_stere_ez=0x7f040021;
        public static final int pubchem_to=0x7f04001e;
        public static final int run=0x7f04000a;
        public static final int search=0x7f040006;
        public static final int sort_by_cid=0x7f04002b;
        public static final int sort_by_date_created=0x7f04002d;
        public static final int sort_by_iupac=0x7f04002c;
        public static final int sort_by_mol_weight=0x7f04002e;
        public static final int url_pubchem_device=0x7f04000e;
        public static final int url_root=0x7f04000b;
        public static final int url_rootcc=0x7f04000d;
        public static final int url_rootvv=0x7f04000c;
        public static final int welcome_title=0x7f04002f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={ 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
    };
}
