package app.network.coroutines

import com.valdevel.component_base_network.baseDao.BaseApiDao

/** The API's answer envelope (code, message, data, errors) around the data of type T. */
typealias HttpResponse<T> = BaseApiDao<T>
