document.querySelectorAll('header, footer').forEach(function (e) { e.style.display = 'none'; });
