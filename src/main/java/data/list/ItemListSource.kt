/*
 * Declares a list data source that exposes items as LiveData, with create and destroy hooks.
 */
package data.list

import androidx.lifecycle.LiveData

/**
 * 列表数据源
 */
interface ItemListSource {
 /**
  * 数据流
  */
 val items: LiveData<List<ListItem>>

 /**
  * 生命管理
  */
 fun onCreate()

 fun onDestroy()
}
