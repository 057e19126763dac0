package chat.panel

/** Marks a window that shows panels. */
interface PanelAbility

/** Marks a window that hosts panels. */
interface PanelHostAbility
