package lv.lmt.straume.common.api.model.section

/**
 * What a call to action opens: a page, a promotion link or a content (CtaDeserializer).
 */
abstract class Cta
