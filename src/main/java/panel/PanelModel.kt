package panel

/** The model behind the bar's feature panel. */
interface PanelModel
