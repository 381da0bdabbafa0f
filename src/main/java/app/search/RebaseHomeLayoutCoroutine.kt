package app.search

import app.link.LoginStore

import kotlinx.coroutines.delay

// 3초 대기 후 로그인 상태면 홈 레이아웃 재구성 액션을 보낸다.
suspend fun rebaseHomeLayoutWhenLogin(viewModel: SearchViewModel) {
    // Cancelling the calling scope during this wait skips the action.
    delay(3000)

    val loginInfo = LoginStore.instance.loginInfo
    if (loginInfo.isLogin) {
        // The action is posted only for logged-in users of type "M".
        if (loginInfo.type == "M") {
            viewModel.postState(SearchViewModel.SearchAction.RebaseHomeLayoutWhenLogin(loginInfo.name))
        }
    }
}
