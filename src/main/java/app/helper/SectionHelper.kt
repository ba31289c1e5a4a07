package app.helper

/** The live event page's section helper; the countdown view model holds it. */
interface SectionHelper
